// Stand-in for Compose foundation's clickable node: its click action and press state.
package app.tasks;

import kotlin.jvm.functions.Function0;

public class ClickNode {
    public Function0<Object> action;
    public Object source;
    public interaction.PressEvent currentEvent;
    public final collections.ScatterSet pressEvents = new collections.ScatterSet();
    public final async.Scope scope = new async.Scope();

    public void resetState() {
        currentEvent = null;
    }

    public async.Scope nodeScope() {
        return scope;
    }
}
