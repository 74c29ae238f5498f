// Stand-in for Compose's PointerInputChange: id, positions (packed floats), pressed states, consumption.
package input;

public class PointerChange {
    public long id;
    public long position;
    public long previousPosition;
    public boolean pressed;
    public boolean previousPressed;
    public boolean isTouch;
    public boolean consumed;

    public boolean isConsumed() {
        return consumed;
    }
}
