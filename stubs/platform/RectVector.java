// Stand-in for Compose's MutableVector of cutout rect states.
package platform;

public class RectVector {
    public Object[] content = new Object[0];
    public int size;

    public boolean isNotEmpty() {
        return size != 0;
    }
}
