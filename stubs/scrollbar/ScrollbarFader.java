// Stand-in for RecyclerView's FastScroller: its fade animator and animation state.
package scrollbar;

import android.animation.ValueAnimator;

public class ScrollbarFader {
    public final ValueAnimator fadeAnimator = ValueAnimator.ofFloat(0f, 1f);
    public int animationState;
}
