/*
 * One named group of ConverterUnit values, with the list held as the same object supplied.
 */
package app.menu;

import java.util.ArrayList;

public final class PressureUnitGroup {
    public final ArrayList<ConverterUnit> items;
    public final String name;

    public PressureUnitGroup(String str, ArrayList<ConverterUnit> arrayList) {
        this.name = str;
        this.items = arrayList;
    }
}
