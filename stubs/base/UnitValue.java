// Stand-in for Kotlin's Unit instance under the name the given code uses.
package base;

public final class UnitValue {
    private UnitValue() {
    }

    public static final kotlin.Unit instance = kotlin.Unit.INSTANCE;
}
