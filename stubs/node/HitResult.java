// Stand-in for Compose's HitTestResult: the nodes hit.
package node;

import java.util.ArrayList;
import java.util.List;

public class HitResult {
    public final List<Object> items = new ArrayList<>();

    public void clear() {
        items.clear();
    }
}
