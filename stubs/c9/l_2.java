// Stand-in for Material's BottomSheetDialog (com.google.android.material.bottomsheet, shortened to c9.l_2
// in the given code), which no reachable registry serves: a dialog shown at the bottom of the screen.
package c9;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

public class l_2 extends Dialog {
    public l_2(Context context) {
        super(context);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    @Override
    public void show() {
        super.show();
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
