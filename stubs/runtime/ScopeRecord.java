// Stand-in for Compose's recompose-scope record: the pass token, the values it observed, derived states pending.
package runtime;

import java.util.Set;

public class ScopeRecord {
    public int token;
    public Object observed;
    public Set<Object> pendingDerived;
}
