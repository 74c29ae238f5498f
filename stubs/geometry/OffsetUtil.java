// Stand-in for Compose's Offset equality.
package geometry;

public final class OffsetUtil {
    private OffsetUtil() {
    }

    public static boolean isSame(long first, long second) {
        return first == second;
    }
}
