// Stand-in for AppCompat's AppCompatDialog (androidx.appcompat.app), which no reachable registry
// serves: a plain android.app.Dialog.
package androidx.appcompat.app;

import android.app.Dialog;
import android.content.Context;

/**
 * Extends plain Dialog with no AppCompat delegate, unlike the library class, which routes its
 * content and theme through one.
 */
public class AppCompatDialog extends Dialog {
    public AppCompatDialog(Context context) {
        super(context);
    }
}
