/*
 * Named ConverterUnit collection; the list reference comes straight from the constructor argument,
 * uncopied.
 */
package app.menu;

import java.util.ArrayList;

public final class StrengthUnitGroup {
    public final ArrayList<ConverterUnit> items;
    public final String name;

    public StrengthUnitGroup(String str, ArrayList<ConverterUnit> arrayList) {
        this.name = str;
        this.items = arrayList;
    }
}
