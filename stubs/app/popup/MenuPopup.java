// Stand-in for AppCompat's standard menu popup (shortened to app.popup.MenuPopup in the given code):
// one popup window and the view it hangs from. ViewLayoutListener's default kind reads it; nothing in
// the app constructs one.
package app.popup;

import android.view.View;
import android.widget.ListPopupWindow;

public class MenuPopup {
    public ListPopupWindow menu;
    public View anchorView;

    public boolean isShowing() {
        return menu.isShowing();
    }

    public void dismiss() {
        menu.dismiss();
    }
}
