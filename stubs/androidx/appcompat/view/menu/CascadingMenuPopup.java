// Stand-in for AppCompat's CascadingMenuPopup (androidx.appcompat.view.menu), which no reachable
// registry serves: the submenus it shows and the view they hang from. ViewLayoutListener's kind 2
// reads it; nothing in the app constructs one.
package androidx.appcompat.view.menu;

import android.view.View;
import android.widget.ListPopupWindow;

import java.util.ArrayList;

public class CascadingMenuPopup {
    public final ArrayList<CascadingMenuInfo> items = new ArrayList<>();
    public View anchorView;

    public boolean isShowing() {
        return !items.isEmpty() && items.get(0).menu.isShowing();
    }

    public void dismiss() {
        // Goes first to last with no isShowing check, while AppCompat dismisses only the showing
        // submenus, last to first.
        for (CascadingMenuInfo item : items) item.menu.dismiss();
    }

    /** One shown submenu: its popup window. */
    public static class CascadingMenuInfo {
        public ListPopupWindow menu;
    }
}
