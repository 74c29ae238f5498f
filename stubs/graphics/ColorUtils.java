// Stand-in for Compose's Color equality.
package graphics;

public final class ColorUtils {
    private ColorUtils() {
    }

    public static boolean equal(long first, long second) {
        return first == second;
    }
}
