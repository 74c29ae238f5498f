// Stand-in for Compose's AlignmentLinesOwner: place order, lines, inner coordinator.
package node;

import java.util.HashMap;
import java.util.Map;

public interface AlignmentLinesOwner {
    class Lines {
        public boolean dirty;
        public final Map<Object, Object> lineMap = new HashMap<>();
    }

    int placeOrder();

    Lines alignmentLines();

    void layoutChildren();

    Coordinator innerCoordinator();
}
