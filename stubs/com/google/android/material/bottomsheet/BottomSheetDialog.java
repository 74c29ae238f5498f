// Stand-in for Material's BottomSheetDialog (com.google.android.material.bottomsheet), which no
// reachable registry serves: a dialog shown at the bottom of the screen.
package com.google.android.material.bottomsheet;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import c9.k_2;

public class BottomSheetDialog extends Dialog {
    /** The sheet's behavior, its view and its edge-to-edge callback. */
    public BottomSheetBehavior<FrameLayout> h;
    public FrameLayout k;
    public k_2 o;

    /**
     * Sets only the gravity, while Material's dialog builds the sheet and its behavior, so h, k
     * and o stay null here.
     */
    public BottomSheetDialog(Context context) {
        super(context);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    @Override
    public void show() {
        super.show();
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
