// Stand-in for Compose foundation's tap-gesture detection; no gestures reach it here, so it returns at once.
package b0;

public final class l2_2 {
    private l2_2() {
    }

    public static void h(x1.n scope, a0.l_2 block) {
    }
}
