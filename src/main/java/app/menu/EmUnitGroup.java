/*
 * Named ConverterUnit list for one group; the constructor keeps the caller's list object itself.
 */
package app.menu;

import java.util.ArrayList;

public final class EmUnitGroup {
    public final ArrayList<ConverterUnit> items;
    public final String name;

    public EmUnitGroup(String str, ArrayList<ConverterUnit> arrayList) {
        this.name = str;
        this.items = arrayList;
    }
}
