// Stand-in for kotlinx.coroutines' job launcher; no pointer input is dispatched here, so nothing is started.
package id;

public final class b0_2 {
    private b0_2() {
    }

    public static void g(Object block) {
    }
}
