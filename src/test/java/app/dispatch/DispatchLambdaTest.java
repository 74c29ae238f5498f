package app.dispatch;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import draganddrop.DragAndDropNode;
import holders.ObjectHolder;
import kotlin.jvm.internal.s_2;
import node.Traversal;

import org.junit.Test;

public class DispatchLambdaTest {
    @Test
    public void dragStartGivesEachAttachedNodeItsTargetAndReportsAHit() {
        ObjectHolder event = new ObjectHolder();
        event.value = "drop";
        DragAndDropNode root = new DragAndDropNode(), accepting = new DragAndDropNode(), detached = new DragAndDropNode();
        DragAndDropNode target = new DragAndDropNode();
        root.isAttached = accepting.isAttached = target.isAttached = true;
        accepting.onDragAndDropStart = e -> "drop".equals(e) ? target : null;
        detached.onDragAndDropStart = accepting.onDragAndDropStart;
        root.children.add(accepting);
        root.children.add(detached);

        s_2 hitFound = new s_2();
        DispatchLambda start = new DispatchLambda(event, root, hitFound);
        start.invoke(root);
        Traversal.traverseDescendants(root, start);
        assertTrue(hitFound.b);
        assertNull(root.childTarget);
        assertSame(target, accepting.childTarget);
        assertNull(detached.childTarget);

        new DispatchLambda(12, event).invoke(accepting);
        assertNull(accepting.childTarget);

        s_2 none = new s_2();
        new DispatchLambda(event, root, none).invoke(root);
        assertFalse(none.b);
    }
}
