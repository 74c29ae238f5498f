/*
 * Pairs a group name with its ConverterUnit list; both are fixed once the constructor runs.
 */
package app.menu;

import java.util.ArrayList;

public final class BrightnessUnitGroup {
    public final ArrayList<ConverterUnit> items;
    public final String name;

    public BrightnessUnitGroup(String str, ArrayList<ConverterUnit> arrayList) {
        this.name = str;
        this.items = arrayList;
    }
}
