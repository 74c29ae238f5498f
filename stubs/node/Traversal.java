// Stand-in for Compose's traverseDescendants: visits the children depth first, skipping a subtree or stopping as the visitor says.
package node;

import draganddrop.DragAndDropNode;
import kotlin.jvm.functions.Function1;

public final class Traversal {
    private Traversal() {
    }

    public static boolean traverseDescendants(DragAndDropNode node, Function1<Object, Object> visitor) {
        for (DragAndDropNode child : node.children) {
            Object action = visitor.invoke(child);
            if (action == TraversalAction.CancelTraversal) return false;
            if (action == TraversalAction.ContinueTraversal && !traverseDescendants(child, visitor)) return false;
        }
        return true;
    }
}
