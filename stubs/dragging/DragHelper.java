// Stand-in for AndroidX ViewDragHelper: its drag state; continueSettling() reports whether settling goes on.
package dragging;

public class DragHelper {
    public int dragState;

    public void setDragState(int state) {
        dragState = state;
    }

    /** Nothing settles here, so settling stops at once. */
    public boolean continueSettling() {
        return false;
    }
}
