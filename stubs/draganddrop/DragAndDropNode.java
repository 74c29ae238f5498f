// Stand-in for Compose's DragAndDropNode: attachment, its child target and drop target, and the target it offers
// when a session starts (none unless set).
package draganddrop;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public class DragAndDropNode {
    public boolean isAttached;
    public DragAndDropNode childTarget;
    public Object target;
    public final DragAndDropNode node = this;
    public final List<DragAndDropNode> children = new ArrayList<>();
    public Function1<Object, DragAndDropNode> onDragAndDropStart = event -> null;
}
