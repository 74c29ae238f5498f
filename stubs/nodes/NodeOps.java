// Stand-in for Compose's node helpers: read a composition local, invalidate a node.
package nodes;

public final class NodeOps {
    private NodeOps() {
    }

    /** No composition provides locals here. */
    public static Object localValue(Object node, Object key) {
        // Always null, while Compose falls back to the local's default value.
        return null;
    }

    public static void invalidateSemantics(Object node) {
    }

    public static void invalidateMeasure(Object node) {
    }

    public static void invalidateDrawing(Object node) {
    }
}
