// Stand-in for Compose's AndroidComposeView: the last motion event and simulated event replay.
package platform;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public class ComposeView extends View {
    public MotionEvent previousMotionEvent;
    public long previousEventTime;

    public ComposeView(Context context) {
        super(context);
    }

    /** Replays the event with the given action and time. */
    public void sendSimulatedEvent(MotionEvent event, int action, long eventTime, boolean forceHover) {
        // Keeps the source event's time and ignores eventTime and forceHover, while Compose's
        // simulated event applies eventTime.
        MotionEvent copy = MotionEvent.obtain(event);
        copy.setAction(action);
        dispatchGenericMotionEvent(copy);
        copy.recycle();
    }
}
