// Stand-in for Compose's ObservedScopeMap: value to observing scopes, and derived states observed.
package runtime;

import java.util.HashMap;
import java.util.Set;

public class RecorderImpl extends Recorder {
    public final HashMap<Object, Set<Object>> observations = new HashMap<>();
    public final HashMap<Object, Object> derivedObservations = new HashMap<>();
}
