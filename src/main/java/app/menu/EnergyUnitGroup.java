/*
 * Holds one group's name and units; the list is shared with the caller, not copied.
 */
package app.menu;

import java.util.ArrayList;

public final class EnergyUnitGroup {
    public final ArrayList<ConverterUnit> items;
    public final String name;

    public EnergyUnitGroup(String str, ArrayList<ConverterUnit> arrayList) {
        this.name = str;
        this.items = arrayList;
    }
}
