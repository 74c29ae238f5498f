// Stand-in for one shown submenu of AppCompat's cascading menu popup (shortened to
// app.popup.PopupMenuItem): its popup window.
package app.popup;

import android.widget.ListPopupWindow;

public class PopupMenuItem {
    public ListPopupWindow menu;
}
