// Stand-in for Compose's Placeable: where it was placed.
package app.dispatch;

public class Placeable {
    public int x;
    public int y;
}
