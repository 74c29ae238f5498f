/*
 * Named list like the other unit groups, but holding TemperatureUnit items instead of
 * ConverterUnit.
 */
package app.menu;

import java.util.ArrayList;

public final class TemperatureUnitGroup {
    public final ArrayList<TemperatureUnit> items;
    public final String name;

    public TemperatureUnitGroup(String str, ArrayList<TemperatureUnit> arrayList) {
        this.name = str;
        this.items = arrayList;
    }
}
