// Stand-in for Compose's Color companion (l1.n): c = Black, as an ARGB long (see l1.s_2).
package l1;

public final class n {
    /**
     * Holds the ARGB bits in the low 32 bits of the long, while Compose's Color keeps an sRGB ARGB
     * value in the high 32 bits.
     */
    public static final long c = 0xff000000L;
}
