// Stand-in for DivKit's RtlViewPager: scroll state and populate().
package com.yandex.div.internal.widget.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RtlViewPager extends FrameLayout {
    public int scrollState;

    public RtlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollState(int state) {
        scrollState = state;
    }

    /**
     * Only requests layout; ViewPager's populate also builds pages.
     */
    public void populate() {
        requestLayout();
    }
}
