/*
 * Group name with its list of ConverterUnit entries, stored by reference as passed in.
 */
package app.menu;

import java.util.ArrayList;

public final class CornerUnitGroup {
    public final ArrayList<ConverterUnit> items;
    public final String name;

    public CornerUnitGroup(String str, ArrayList<ConverterUnit> arrayList) {
        this.name = str;
        this.items = arrayList;
    }
}
