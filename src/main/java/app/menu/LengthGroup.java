/*
 * Pairs a name with a list of ConverterUnit. Both references are final, yet the list can still be
 * changed by anyone who holds it.
 */
package app.menu;

import java.util.ArrayList;

/**
 * Named group of length units; the caller's list is stored without copying.
 */
public final class LengthGroup {
    public final ArrayList<ConverterUnit> items;
    public final String name;

    public LengthGroup(String name, ArrayList<ConverterUnit> items) {
        this.name = name;
        this.items = items;
    }
}
