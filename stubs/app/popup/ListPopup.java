// Stand-in for AppCompat's cascading menu popup (shortened to app.popup.ListPopup in the given code):
// the submenus it shows and the view they hang from. ViewLayoutListener's kind 2 reads it; nothing
// in the app constructs one.
package app.popup;

import android.view.View;

import java.util.ArrayList;

public class ListPopup {
    public final ArrayList<PopupMenuItem> items = new ArrayList<>();
    public View anchorView;

    public boolean isShowing() {
        return !items.isEmpty() && items.get(0).menu.isShowing();
    }

    public void dismiss() {
        for (PopupMenuItem item : items) item.menu.dismiss();
    }
}
