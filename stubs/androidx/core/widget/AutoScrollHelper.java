// Stand-in for AndroidX AutoScrollHelper as its ListView subclass uses it: its state, ramp scroller and list.
package androidx.core.widget;

import android.view.View;
import android.widget.ListView;

public class AutoScrollHelper {
    public static class Scroller {
        public long startTime;
        public long stopTime;
        public long deltaTime;
        public float stopValue;
        public int rampDownDuration;
        public float velocityY;

        /** Ramp value: full speed until a stop is requested, then stopValue. */
        public float valueAt(long now) {
            // Fixed 0.5 here, while AndroidX ramps up from startTime and eases down over
            // rampDownDuration.
            return stopTime < 0 || now < stopTime ? 0.5f : stopValue;
        }
    }

    public View targetView;
    public ListView listView;
    public final Scroller scroller = new Scroller();
    public boolean animating;
    public boolean needsReset;
    public boolean needsCancel;

    public boolean shouldAnimate() {
        return scroller.velocityY != 0f && listView != null && listView.canScrollList((int) Math.signum(scroller.velocityY));
    }
}
