// Stand-in for a Compose input handler with an optional listener.
package input;

import kotlin.jvm.functions.Function1;

public class EventHandler {
    public Function1<InputEvent, Object> listener;
    public InputEvent lastEvent;

    public void handle(InputEvent event) {
        lastEvent = event;
    }
}
