// Stand-in for an AndroidX lifecycle helper; returns the owner it is given.
package androidx.lifecycle;

public final class m0_2 {
    private m0_2() {
    }

    public static Object g(v0_2 owner) {
        return owner;
    }
}
