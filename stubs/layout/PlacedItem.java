// Stand-in for Compose's Placeable: where it was placed.
package layout;

public class PlacedItem {
    public int x;
    public int y;
}
