/*
 * Keeps a group name alongside its ConverterUnit entries; both fields are final and public.
 */
package app.menu;

import java.util.ArrayList;

public final class PowerUnitGroup {
    public final ArrayList<ConverterUnit> items;
    public final String name;

    public PowerUnitGroup(String str, ArrayList<ConverterUnit> arrayList) {
        this.name = str;
        this.items = arrayList;
    }
}
