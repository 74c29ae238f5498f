// Stand-in for Compose's BitmapPainter: the image, its size and the filter quality (0 none).
package androidx.compose.ui.graphics.painter;

public final class BitmapPainter {
    public final androidx.compose.ui.graphics.AndroidImageBitmap image;
    public final long size;
    /**
     * Starts at 0 (none), while Compose's painter defaults to FilterQuality.Low.
     */
    public int filterQuality;

    public BitmapPainter(androidx.compose.ui.graphics.AndroidImageBitmap image, long size) {
        this.image = image;
        this.size = size;
    }
}
