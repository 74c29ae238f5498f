// Stand-in for a fragment view transition end: the container, the view, a signal to complete.
package fragments;

import android.view.View;
import android.view.ViewGroup;

public class ViewTransitionEnd {
    public static class Signal {
        public boolean completed;

        public void complete() {
            completed = true;
        }
    }

    public ViewGroup container;
    public View view;
    public final Signal signal = new Signal();
}
