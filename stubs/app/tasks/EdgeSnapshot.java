// Stand-in for a snapshot of insets edges.
package app.tasks;

public class EdgeSnapshot {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public EdgeSnapshot(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
