// Stand-in for AndroidX ViewCompat: a is its map of view animators.
package w3;

import java.util.WeakHashMap;

public final class k0_2 {
    private k0_2() {
    }

    public static final WeakHashMap<Object, Object> a = new WeakHashMap<>();
}
