/*
 * Runs DispatchLambda on a small DragAndDropNode tree. Invoked on the root and passed to Traversal
 * for its descendants, it should set childTarget only on attached nodes whose onDragAndDropStart
 * returns a target for the event, and mark any such hit in a Kotlin BooleanRef.
 */
package app.dispatch;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import draganddrop.DragAndDropNode;
import holders.ObjectHolder;
import kotlin.jvm.internal.Ref;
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
        // detached shares the same callback but is not attached, so its null childTarget shows
        // that unattached nodes are skipped.
        detached.onDragAndDropStart = accepting.onDragAndDropStart;
        root.children.add(accepting);
        root.children.add(detached);

        Ref.BooleanRef hitFound = new Ref.BooleanRef();
        DispatchLambda start = new DispatchLambda(event, root, hitFound);
        start.invoke(root);
        Traversal.traverseDescendants(root, start);
        assertTrue(hitFound.element);
        assertNull(root.childTarget);
        assertSame(target, accepting.childTarget);
        assertNull(detached.childTarget);

        // The two-argument form, built with 12 and the same event, leaves accepting's childTarget
        // null.
        new DispatchLambda(12, event).invoke(accepting);
        assertNull(accepting.childTarget);

        Ref.BooleanRef none = new Ref.BooleanRef();
        // Invoking on the root alone reaches no callback, so the flag stays false.
        new DispatchLambda(event, root, none).invoke(root);
        assertFalse(none.element);
    }
}
