// Stand-in for Compose's DrawContext: canvas, size, transform, graphics layer.
package drawcontext;

import android.graphics.Canvas;

import transform.DrawTransform;

public class DrawContext {
    public Canvas canvas = new Canvas();
    public long size;
    public final Object transform;
    public Object graphicsLayer;

    public DrawContext() {
        DrawTransform drawTransform = new DrawTransform();
        drawTransform.drawContext = this;
        transform = drawTransform;
    }

    public Canvas getCanvas() {
        return canvas;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
