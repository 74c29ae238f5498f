// Stand-in for Firebase's LazySet: resolved values, or providers pending until resolution.
package inject;

import java.util.List;
import java.util.Set;

public class SetProvider {
    public Set<Object> values;
    public List<provider.Provider> pendingProviders;
}
