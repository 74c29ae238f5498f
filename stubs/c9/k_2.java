// Stand-in for Material's bottom-sheet edge-to-edge callback: keeps the sheet view and insets, applies to a window.
package c9;

import android.view.View;
import android.view.Window;

public class k_2 {
    public final View a;
    public final androidx.core.view.WindowInsetsCompat b;
    public Window c;

    public k_2(View sheet, androidx.core.view.WindowInsetsCompat insets) {
        this.a = sheet;
        this.b = insets;
    }

    /** Attaches the callback to the dialog's window. */
    public void e(Window window) {
        this.c = window;
    }
}
