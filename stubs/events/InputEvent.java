// Stand-in for Compose's PointerInputEvent.
package events;

public class InputEvent {
}
