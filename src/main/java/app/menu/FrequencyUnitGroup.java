/*
 * Group title plus its ConverterUnit list, both assigned once and exposed as public final fields.
 */
package app.menu;

import java.util.ArrayList;

public final class FrequencyUnitGroup {
    public final ArrayList<ConverterUnit> items;
    public final String name;

    public FrequencyUnitGroup(String str, ArrayList<ConverterUnit> arrayList) {
        this.name = str;
        this.items = arrayList;
    }
}
