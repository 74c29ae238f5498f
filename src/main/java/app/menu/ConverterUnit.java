/*
 * Immutable unit record holding a display name, the symbol shown on unit buttons, and a numeric
 * factor.
 */
package app.menu;

public final class ConverterUnit {
    public final double factor;
    public final String name;
    public final String symbol;

    public ConverterUnit(String name, String symbol, double factor) {
        this.name = name;
        this.symbol = symbol;
        this.factor = factor;
    }
}
