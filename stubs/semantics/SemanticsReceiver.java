// Stand-in for Compose's SemanticsPropertyReceiver: keyed semantic values.
package semantics;

import java.util.HashMap;
import java.util.Map;

public class SemanticsReceiver {
    public final Map<Object, Object> values = new HashMap<>();

    public void set(Object key, Object value) {
        values.put(key, value);
    }
}
