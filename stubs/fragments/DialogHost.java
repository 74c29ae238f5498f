// Stand-in for AndroidX DialogFragment: its dialog and dismiss listener.
package fragments;

import android.app.Dialog;
import android.content.DialogInterface;

public class DialogHost {
    public Dialog dialog;
    public DialogInterface.OnDismissListener dismissListener;
}
