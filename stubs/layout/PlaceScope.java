// Stand-in for Compose's Placeable.PlacementScope: placeAt() puts an item at an offset.
package layout;

public class PlaceScope {
    public boolean placing;

    public static void placeAt(PlaceScope scope, PlacedItem item, int x, int y) {
        item.x = x;
        item.y = y;
    }
}
