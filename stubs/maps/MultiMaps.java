// Stand-in for Compose's ScopeMap helpers over a map of value to set of scopes.
package maps;

import java.util.Map;
import java.util.Set;

public final class MultiMaps {
    private MultiMaps() {
    }

    /** Removes one scope under the key, and the key once no scope is left. */
    public static void removeValue(Map<Object, Set<Object>> map, Object key, Object scope) {
        Set<Object> scopes = map.get(key);
        if (scopes == null) return;
        scopes.remove(scope);
        if (scopes.isEmpty()) map.remove(key);
    }

    public static void removeKey(Map<Object, ?> map, Object key) {
        map.remove(key);
    }
}
