// Stand-in for Material's BottomSheetBehavior: state N, drag helper O, callbacks Y; J() sets the state.
package com.google.android.material.bottomsheet;

import android.view.View;

import java.util.ArrayList;

public class BottomSheetBehavior<V extends View> {
    public static final int STATE_SETTLING = 2;

    public int N = 4;
    public dragging.DragHelper O;
    public final ArrayList<Object> Y = new ArrayList<>();

    public void J(int state) {
        N = state;
    }
}
