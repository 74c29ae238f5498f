package app.menu;

/**
 * One temperature unit: a value v of it is (v + offset) * factor kelvins.
 */
public final class TemperatureUnit {
    public final double factor;
    public final double offset;
    public final String name;
    public final String symbol;

    public TemperatureUnit(String str, String str2, double d, double d2) {
        this.name = str;
        this.symbol = str2;
        this.factor = d;
        this.offset = d2;
    }
}
