/*
 * Pairs a name with a list of ConverterUnit. The references never change, but the list stays
 * changeable through any holder.
 */
package app.menu;

import java.util.ArrayList;

/**
 * Named group of lighting units; the caller's list is stored without copying.
 */
public final class LightingGroup {
    public final ArrayList<ConverterUnit> items;
    public final String name;

    public LightingGroup(String name, ArrayList<ConverterUnit> items) {
        this.name = name;
        this.items = items;
    }
}
