// Stand-in for Compose foundation's clickable node: its click action and press state.
package app.tasks;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

public class ClickNode {
    public Function0<Object> action;
    public Object source;
    public interaction.PressEvent currentEvent;
    public final collections.ScatterSet pressEvents = new collections.ScatterSet();
    /**
     * An empty context with no Job is never cancelled, unlike a Modifier.Node scope, which is
     * cancelled on detach.
     */
    public final CoroutineScope scope = () -> EmptyCoroutineContext.INSTANCE;

    public void resetState() {
        currentEvent = null;
    }

    public CoroutineScope nodeScope() {
        return scope;
    }
}
