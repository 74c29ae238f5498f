/*
 * Holds a group name and its ConverterUnit list; the constructor keeps the same list object it
 * receives.
 */
package app.menu;

import java.util.ArrayList;

public final class ComputerUnitGroup {
    public final ArrayList<ConverterUnit> items;
    public final String name;

    public ComputerUnitGroup(String str, ArrayList<ConverterUnit> arrayList) {
        this.name = str;
        this.items = arrayList;
    }
}
