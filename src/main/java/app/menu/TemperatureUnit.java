/*
 * Carries a temperature unit's display name and symbol with the two numbers that convert it. For
 * example, factor 1 and offset 273.15 turn a value of 20 into (20 + 273.15) × 1 = 293.15 kelvins.
 */
package app.menu;

/**
 * One temperature unit: a value v of it is (v + offset) * factor kelvins.
 */
public final class TemperatureUnit {
    public final double factor;
    public final double offset;
    public final String name;
    public final String symbol;

    public TemperatureUnit(String name, String symbol, double factor, double offset) {
        this.name = name;
        this.symbol = symbol;
        this.factor = factor;
        this.offset = offset;
    }
}
