/*
 * Renders the language rows for MainMenu from item_language, showing each LanguageItem's flag and
 * title. The row whose code equals selectedCode gets a visible check icon and a highlighted
 * background. Row views are recycled, with their child views cached in a LanguageViewHolder kept
 * in the view tag.
 */
package app.ui;

import Control.MainMenu;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.taltara.ferronix.R;

import java.util.List;

/**
 * Адаптер для списка языков с иконками
 */
public final class LanguageAdapter extends ArrayAdapter<LanguageItem> {
    public final MainMenu menu;
    public final String selectedCode;

    public LanguageAdapter(MainMenu menu, List<LanguageItem> languages, String code) {
        super(menu, R.layout.item_language, languages);
        this.menu = menu;
        this.selectedCode = code;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        LanguageViewHolder holder;

        if (convertView != null) {
            // A recycled row was inflated by the else branch below, so its tag holds the holder
            // set there.
            holder = (LanguageViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(menu).inflate(R.layout.item_language, parent, false);
            holder = new LanguageViewHolder();
            holder.flagIcon = convertView.findViewById(R.id.flag_icon);
            holder.languageName = convertView.findViewById(R.id.language_name);
            holder.selectedIcon = convertView.findViewById(R.id.selected_icon);
            convertView.setTag(holder);
        }

        LanguageItem item = getItem(position);
        if (item != null) {
            holder.flagIcon.setImageResource(item.flagRes);
            holder.languageName.setText(item.title);

            // A null selectedCode leaves every row unselected instead of throwing.
            boolean isSelected = selectedCode != null && selectedCode.equals(item.code);
            if (holder.selectedIcon != null) {
                // INVISIBLE rather than GONE keeps the icon's space, so titles stay aligned across
                // rows.
                holder.selectedIcon.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
            }

            // Подсветка выбранного языка
            if (isSelected) {
                // Both branches set the background because a recycled row may still carry the
                // highlight from its previous position.
                convertView.setBackgroundColor(menu.getColor(R.color.selected_language_bg));
            } else {
                convertView.setBackgroundColor(Color.TRANSPARENT);
            }
        }

        return convertView;
    }
}
