// Stand-in for Compose's IntOffset equality.
package units;

public final class IntOffsets {
    private IntOffsets() {
    }

    public static boolean isSame(long first, long second) {
        return first == second;
    }
}
