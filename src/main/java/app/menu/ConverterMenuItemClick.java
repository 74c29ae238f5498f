/*
 * Handles picks from two kinds of popup. For kind 0 it flips an entry's favorite flag, saves all
 * favorite ids to preferences, rebuilds the converter list and animates the row into its new slot.
 * For the other kinds it writes the picked title into a calculator's type selector. When that
 * title is found in the settings array, it also fills the value input from the matching entry of
 * the parallel values array.
 */
package app.menu;

import Converter.ConverterMenu;

import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.appcompat.app.AppCompatActivity;

import com.taltara.ferronix.R;
import com.taltara.ferronix.Roll.CircleCalculate;
import com.taltara.ferronix.Roll.CirclePipeCalculate;
import com.taltara.ferronix.Roll.CornerCalculate;

import app.events.ActionRunnable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;

import sorting.ConverterComparator;

/**
 * Popup handler. kind 0 toggles a favorite; 1, 2 and default fill a calculator input
 * from a preset list.
 */
public final class ConverterMenuItemClick implements PopupMenu.OnMenuItemClickListener {
    public final int kind;
    public final AppCompatActivity menu;
    public final Object payload;
    /**
     * Holds a View only for kind 0; the calculator kinds pass a double[] here, parallel to the
     * String[] in payload.
     */
    public final Object view;

    public ConverterMenuItemClick(AppCompatActivity menu, Object payload, Object view, int kind) {
        this.kind = kind;
        this.menu = menu;
        this.payload = payload;
        this.view = view;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (this.kind) {
            case 0:
                ConverterMenu converterMenu = (ConverterMenu) this.menu;
                FavoriteItem favoriteItem = (FavoriteItem) this.payload;
                View targetView = (View) this.view;
                ArrayList<FavoriteItem> converters = converterMenu.converters;
                // Only the favorite action is handled; returning false leaves other items
                // unhandled.
                if (menuItem.getItemId() != R.id.action_favorite) {
                    return false;
                }
                // The flag is flipped before the id set is built, so the saved set already
                // includes this change.
                favoriteItem.favorite = !favoriteItem.favorite;
                // Persist the ids of all favorite converters.
                HashSet<String> favoriteIds = new HashSet<>();
                Iterator<FavoriteItem> it = converters.iterator();
                while (it.hasNext()) {
                    FavoriteItem entry = it.next();
                    if (entry.favorite) {
                        favoriteIds.add(String.valueOf(entry.id));
                    }
                }
                converterMenu.prefs.edit().putStringSet("favorites", favoriteIds).apply();
                // The row's old position is read before refreshList rebuilds the list and the old
                // view is removed.
                int fromIndex = converterMenu.converterList.indexOfChild(targetView);
                ArrayList<FavoriteItem> sorted = new ArrayList<>(converters);
                // toIndex is the item's position in a copy sorted by ConverterComparator(3); after
                // the refresh it is used as the child index to animate.
                sorted.sort(new ConverterComparator(3));
                int toIndex = sorted.indexOf(converterMenu.findConverterByTitle(targetView));
                converterMenu.converterList.removeView(targetView);
                // A zero-length AutoTransition that excludes the removed row lets the rebuild
                // happen without animating that row.
                TransitionManager.beginDelayedTransition(converterMenu.converterList, new AutoTransition().setDuration(0).excludeTarget(targetView, true));
                converterMenu.refreshList();
                View movedView = converterMenu.converterList.getChildAt(toIndex);
                if (movedView == null) {
                    return true;
                }
                // The row starts 300 px below when it moved up or stayed in place, and above when
                // it moved down. For example, moving from index 5 to index 2 starts it at +300,
                // and it slides up.
                movedView.setTranslationY(fromIndex >= toIndex ? 300 : -300);
                movedView.setAlpha(0.7f);
                movedView.animate().translationY(0.0f).alpha(1.0f).scaleX(1.08f).scaleY(1.08f).setDuration(400).withEndAction(new ActionRunnable(1, converterMenu, movedView)).start();
                return true;
            case 1:
                CircleCalculate circle = (CircleCalculate) this.menu;
                String[] settings = (String[]) this.payload;
                double[] values = (double[]) this.view;
                String selected = Objects.requireNonNull(menuItem.getTitle()).toString();
                circle.typeSelector.setText(selected);
                // The selector text is set before the lookup, so an unknown title is still shown
                // while the value input keeps its old value.
                int valueIndex = Arrays.asList(settings).indexOf(selected);
                // -1 means the title is not in settings; the length check guards against a values
                // array shorter than settings.
                if (valueIndex == -1 || valueIndex >= values.length) {
                    return true;
                }
                // Locale.US keeps a dot as the decimal separator on every device, so 3.14159
                // becomes 3.14.
                circle.valueInput.setText(String.format(Locale.US, "%.2f", values[valueIndex]));
                return true;
            case 2:
                CirclePipeCalculate pipe = (CirclePipeCalculate) this.menu;
                String[] settings2 = (String[]) this.payload;
                double[] values2 = (double[]) this.view;
                String selected2 = Objects.requireNonNull(menuItem.getTitle()).toString();
                pipe.typeSelector.setText(selected2);
                int valueIndex2 = Arrays.asList(settings2).indexOf(selected2);
                if (valueIndex2 == -1 || valueIndex2 >= values2.length) {
                    return true;
                }
                pipe.valueInput.setText(String.format(Locale.US, "%.2f", values2[valueIndex2]));
                return true;
            default:
                CornerCalculate cornerCalc = (CornerCalculate) this.menu;
                String[] settings3 = (String[]) this.payload;
                double[] values3 = (double[]) this.view;
                String selected3 = Objects.requireNonNull(menuItem.getTitle()).toString();
                cornerCalc.typeSelector.setText(selected3);
                int valueIndex3 = Arrays.asList(settings3).indexOf(selected3);
                if (valueIndex3 == -1 || valueIndex3 >= values3.length) {
                    return true;
                }
                cornerCalc.valueInput.setText(String.format(Locale.US, "%.2f", values3[valueIndex3]));
                return true;
        }
    }
}
