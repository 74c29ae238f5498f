/*
 * Holds a group's name and ConverterUnit list; callers that change the list change this group.
 */
package app.menu;

import java.util.ArrayList;

public final class SquareUnitGroup {
    public final ArrayList<ConverterUnit> items;
    public final String name;

    public SquareUnitGroup(String str, ArrayList<ConverterUnit> arrayList) {
        this.name = str;
        this.items = arrayList;
    }
}
