// Stand-in for Compose's Offset.round: a float offset to an int offset (x high, y low).
package geometry;

public final class OffsetMath {
    private OffsetMath() {
    }

    public static long round(long packed) {
        int x = Math.round(Float.intBitsToFloat((int) (packed >> 32)));
        int y = Math.round(Float.intBitsToFloat((int) packed));
        return ((long) x << 32) | (y & 0xFFFFFFFFL);
    }
}
