// Stand-in for Material's SwipeDismissBehavior: the swipe direction and whether a view may be dismissed.
package com.google.android.material.behavior;

import android.view.View;

public class SwipeDismissBehavior<V extends View> {
    /** Swipe direction: 0 start-to-end, 1 end-to-start, 2 any. */
    public int swipeDirection;

    /** Any view may be swiped away. */
    public boolean canSwipeDismissView(View view) {
        return true;
    }
}
