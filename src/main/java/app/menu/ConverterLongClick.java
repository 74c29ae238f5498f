/*
 * Opens a popup menu when a converter list entry is long-pressed. The favorite action is titled
 * add or remove according to the item's current flag, and menu clicks go to ConverterMenuItemClick
 * kind 0 together with the stored item view.
 */
package app.menu;

import Converter.ConverterMenu;

import android.view.View;
import android.widget.PopupMenu;

import com.taltara.ferronix.R;

public final class ConverterLongClick implements View.OnLongClickListener {
    public final FavoriteItem item;
    public final ConverterMenu menu;
    public final View view;

    public ConverterLongClick(ConverterMenu converterMenu, FavoriteItem favoriteItem, View itemView) {
        this.menu = converterMenu;
        this.item = favoriteItem;
        this.view = itemView;
    }

    @Override
    public final boolean onLongClick(View clicked) {
        PopupMenu popup = new PopupMenu(this.menu, clicked);
        popup.getMenuInflater().inflate(R.menu.menu_converter_item, popup.getMenu());
        popup.getMenu().findItem(R.id.action_favorite).setTitle(this.item.favorite ? R.string.remove_from_favorite : R.string.add_to_favorite);
        popup.setOnMenuItemClickListener(new ConverterMenuItemClick(this.menu, this.item, this.view, 0));
        popup.show();
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
