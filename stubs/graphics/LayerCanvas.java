// Stand-in for Compose's CanvasHolder.
package graphics;

public class LayerCanvas {
    public final android.graphics.Canvas canvas = new android.graphics.Canvas();
}
