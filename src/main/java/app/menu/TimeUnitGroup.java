/*
 * Pairs a title with its ConverterUnit list; the list is kept exactly as passed in.
 */
package app.menu;

import java.util.ArrayList;

public final class TimeUnitGroup {
    public final ArrayList<ConverterUnit> items;
    public final String name;

    public TimeUnitGroup(String str, ArrayList<ConverterUnit> arrayList) {
        this.name = str;
        this.items = arrayList;
    }
}
