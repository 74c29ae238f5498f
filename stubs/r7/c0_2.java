// Stand-in for Compose's TextUnit helpers (r7.c0_2): l(n) = n.sp, kept as the plain number of sp.
package r7;

public final class c0_2 {
    public static long l(int sp) {
        return sp;
    }
}
