// Stand-in for AppCompat's StandardMenuPopup (androidx.appcompat.view.menu), which no reachable
// registry serves: one popup window and the view it hangs from. ViewLayoutListener's default kind
// reads it; nothing in the app constructs one.
package androidx.appcompat.view.menu;

import android.view.View;
import android.widget.ListPopupWindow;

public class StandardMenuPopup {
    public ListPopupWindow menu;
    public View anchorView;

    public boolean isShowing() {
        return menu.isShowing();
    }

    public void dismiss() {
        // No isShowing check here, while AppCompat's dismisses only a showing popup.
        menu.dismiss();
    }
}
