/*
 * Couples a group title with its ConverterUnit list; neither field can be reassigned.
 */
package app.menu;

import java.util.ArrayList;

public final class DensityUnitGroup {
    public final ArrayList<ConverterUnit> items;
    public final String name;

    public DensityUnitGroup(String str, ArrayList<ConverterUnit> arrayList) {
        this.name = str;
        this.items = arrayList;
    }
}
