/*
 * Compares two cards on the favorite flag first and on id second.
 */
package sorting;

import app.menu.FavoriteItem;

import java.util.Comparator;

/**
 * Order of the converter cards: favourites first, then by id. ConverterMenu.refreshList lays the
 * cards out with mode 2 and ConverterMenuItemClick finds the moved card with mode 3, so every mode
 * gives this one order.
 */
public final class ConverterComparator implements Comparator<FavoriteItem> {
    public final int mode;

    public ConverterComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public int compare(FavoriteItem a, FavoriteItem b) {
        // Example: cards (id 5, favourite), (id 2, not), (id 3, favourite) sort as 3, 5, 2.
        // Integer.compare avoids the overflow that subtracting ids could hit.
        if (a.favorite != b.favorite) {
            return a.favorite ? -1 : 1;
        }
        return Integer.compare(a.id, b.id);
    }
}
