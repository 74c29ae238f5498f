/*
 * Named list of ConverterUnit entries for the boost converter; the list is stored as given, not
 * copied.
 */
package app.menu;

import java.util.ArrayList;

public final class BoostUnitGroup {
    public final ArrayList<ConverterUnit> items;
    public final String name;

    public BoostUnitGroup(String str, ArrayList<ConverterUnit> arrayList) {
        this.name = str;
        this.items = arrayList;
    }
}
