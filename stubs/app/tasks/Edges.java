// Stand-in for Compose's insets edges.
package app.tasks;

public class Edges {
    public int left;
    public int top;
    public int right;
    public int bottom;
}
