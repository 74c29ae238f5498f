/*
 * Group label with its ConverterUnit list, set once in the constructor and never reassigned here.
 */
package app.menu;

import java.util.ArrayList;

public final class SpeedUnitGroup {
    public final ArrayList<ConverterUnit> items;
    public final String name;

    public SpeedUnitGroup(String str, ArrayList<ConverterUnit> arrayList) {
        this.name = str;
        this.items = arrayList;
    }
}
