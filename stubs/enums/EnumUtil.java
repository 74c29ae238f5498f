// Stand-in for Kotlin's enum ordinal helper: a 1-based constant to its ordinal.
package enums;

public final class EnumUtil {
    private EnumUtil() {
    }

    public static int ordinal(int constant) {
        return constant - 1;
    }
}
