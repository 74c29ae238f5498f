// Stand-in for Material's BottomSheetBehavior: its state, drag helper and callbacks; setStateInternal() sets the state.
package com.google.android.material.bottomsheet;

import android.view.View;

import java.util.ArrayList;

public class BottomSheetBehavior<V extends View> {
    public static final int STATE_SETTLING = 2;

    public int state = 4;
    public dragging.DragHelper viewDragHelper;
    public final ArrayList<Object> callbacks = new ArrayList<>();

    /**
     * Only stores the state, while Material's version also notifies the callbacks.
     */
    public void setStateInternal(int state) {
        this.state = state;
    }
}
