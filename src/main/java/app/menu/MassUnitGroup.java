/*
 * Named ConverterUnit list; the constructor stores the given list directly without making a copy.
 */
package app.menu;

import java.util.ArrayList;

public final class MassUnitGroup {
    public final ArrayList<ConverterUnit> items;
    public final String name;

    public MassUnitGroup(String str, ArrayList<ConverterUnit> arrayList) {
        this.name = str;
        this.items = arrayList;
    }
}
