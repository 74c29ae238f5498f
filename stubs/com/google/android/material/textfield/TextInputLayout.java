// Stand-in for Material's TextInputLayout: its end layout d, whose h is the end icon view.
package com.google.android.material.textfield;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class TextInputLayout extends LinearLayout {
    public static class EndLayout {
        public View h;
    }

    public final EndLayout d = new EndLayout();

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        d.h = new View(context);
    }
}
