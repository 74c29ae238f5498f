// Stand-in for Compose's BoxKt (e0.d_2): a = the cache of box policies by alignment (g = get); the
// stand-in caches none, so each box makes its own policy.
package e0;

import java.util.HashMap;

public final class d_2 {
    public static final Cache a = new Cache();

    public static final class Cache {
        private final HashMap<Object, Object> map = new HashMap<>();

        public Object g(Object key) {
            return map.get(key);
        }
    }
}
