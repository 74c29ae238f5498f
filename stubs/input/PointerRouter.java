// Stand-in for Compose's HitPathTracker: records hit paths; with no nodes, dispatch changes nothing.
package input;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PointerRouter {
    public final Map<Long, List<Object>> hitPaths = new LinkedHashMap<>();

    public void addHitPath(boolean changedToDown, long pointerId, node.HitResult result) {
        hitPaths.put(pointerId, new java.util.ArrayList<>(result.items));
    }

    public boolean dispatch(Object changes, boolean isInBounds) {
        return false;
    }
}
