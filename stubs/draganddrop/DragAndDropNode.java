// Stand-in for Compose's DragAndDropNode: attachment, its child target and drop target.
package draganddrop;

import java.util.ArrayList;
import java.util.List;

public class DragAndDropNode {
    public boolean isAttached;
    public DragAndDropNode childTarget;
    public Object target;
    public final DragAndDropNode node = this;
    public final List<DragAndDropNode> children = new ArrayList<>();
}
