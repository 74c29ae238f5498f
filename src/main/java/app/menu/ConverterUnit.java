package app.menu;

/**
 * One unit: display name, the symbol shown on the unit button, and its factor.
 */
public final class ConverterUnit {
    public final double factor;
    public final String name;
    public final String symbol;

    public ConverterUnit(String str, String str2, double d) {
        this.name = str;
        this.symbol = str2;
        this.factor = d;
    }
}
