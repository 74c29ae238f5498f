// Stand-in for Material's TextInputLayout: its end layout, which holds the end icon view.
package com.google.android.material.textfield;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class TextInputLayout extends LinearLayout {
    /** The layout at the field's end (Material's EndCompoundLayout). */
    public static class EndCompoundLayout {
        public View endIconView;
    }

    public final EndCompoundLayout endLayout = new EndCompoundLayout();

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        endLayout.endIconView = new View(context);
    }
}
