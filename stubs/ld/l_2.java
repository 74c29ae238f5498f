// Stand-in for kotlinx.coroutines' MutableStateFlow factory.
package ld;

public final class l_2 {
    private l_2() {
    }

    public static p0_2 b(Object initial) {
        return new p0_2(initial);
    }
}
