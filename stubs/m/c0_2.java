// Stand-in for the AppCompat dialog (androidx.appcompat.app.AppCompatDialog, shortened to m.c0_2 in the
// given code): a plain android.app.Dialog.
package m;

import android.app.Dialog;
import android.content.Context;

public class c0_2 extends Dialog {
    public c0_2(Context context) {
        super(context);
    }
}
