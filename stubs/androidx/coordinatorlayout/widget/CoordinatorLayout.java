// Stand-in for AndroidX CoordinatorLayout: a frame that keeps the last window insets it was given.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CoordinatorLayout extends FrameLayout {
    /** Last insets applied. */
    public w3.o1_2 o;
    /** Whether those insets had a top inset. */
    public boolean p;

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
