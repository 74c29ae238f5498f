// Stand-in for Compose UI's ComposeUiNode companion (d2.e_2): b = the node constructor; setters
// c = modifier, d = composition locals, e = measure policy, f = compound key, g = initialiser.
package d2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class e_2 {
    public static final Function0<ComposeNode> b = ComposeNode::new;
    public static final Function2<ComposeNode, Object, Unit> c = (node, modifier) -> {
        node.outer = ((Modifier) modifier).applyTo(node.group);
        return Unit.INSTANCE;
    };
    /**
     * The locals are ignored here, while Compose stores them on the node.
     */
    public static final Function2<ComposeNode, Object, Unit> d = (node, locals) -> Unit.INSTANCE;
    public static final Function2<ComposeNode, Object, Unit> e = (node, policy) -> {
        ((androidx.compose.ui.layout.MeasurePolicy) policy).arrange(node.group);
        return Unit.INSTANCE;
    };
    /**
     * The key is ignored here, while Compose sets the node's compositeKeyHash.
     */
    public static final Function2<ComposeNode, Object, Unit> f = (node, key) -> Unit.INSTANCE;
    public static final Function2<ComposeNode, Object, Unit> g = (node, unit) -> Unit.INSTANCE;
}
