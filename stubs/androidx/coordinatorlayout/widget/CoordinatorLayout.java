// Stand-in for AndroidX CoordinatorLayout: a frame that keeps the last window insets it was given.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.WindowInsetsCompat;

/**
 * Lays children out as a FrameLayout, and behaviors are only stored, unlike AndroidX, where they
 * drive layout.
 */
public class CoordinatorLayout extends FrameLayout {
    /** A child's layout parameters: its behavior. */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        private Object behavior;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public Object getBehavior() {
            return behavior;
        }

        public void setBehavior(Object behavior) {
            this.behavior = behavior;
        }
    }

    /** Last insets applied. */
    public WindowInsetsCompat lastInsets;
    /** Whether those insets had a top inset, so the status-bar background is drawn. */
    public boolean drawStatusBarBackground;

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
