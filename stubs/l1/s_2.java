// Stand-in for Compose graphics helpers (l1.s_2): b(argb) = Color (the ARGB value as a long),
// a = RectangleShape.
package l1;

public final class s_2 {
    public static final Object a = "RectangleShape";

    /**
     * Puts the ARGB bits in the low half of the long, where Compose's Color(Int) shifts them into
     * the high 32 bits.
     */
    public static long b(int argb) {
        return argb & 0xffffffffL;
    }
}
