// Stand-in for Compose's BitmapPainter (q1.a_2): the image and its size; g_3 = filter quality (0 none).
package q1;

public final class a_2 {
    public final l1.e_2 image;
    public final long size;
    public int g_3;

    public a_2(l1.e_2 image, long size) {
        this.image = image;
        this.size = size;
    }
}
