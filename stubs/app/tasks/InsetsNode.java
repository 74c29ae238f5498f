// Stand-in for Compose's window-insets node: the edges it reads and their snapshot.
package app.tasks;

public class InsetsNode {
    public Edges edges;
    public EdgeSnapshot snapshot;
}
