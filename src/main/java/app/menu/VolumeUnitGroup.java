/*
 * Group name and ConverterUnit list, both final; the list object is shared with its creator.
 */
package app.menu;

import java.util.ArrayList;

public final class VolumeUnitGroup {
    public final ArrayList<ConverterUnit> items;
    public final String name;

    public VolumeUnitGroup(String str, ArrayList<ConverterUnit> arrayList) {
        this.name = str;
        this.items = arrayList;
    }
}
