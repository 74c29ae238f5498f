// Stand-in for Compose's DrawTransform: the draw context it transforms.
package transform;

public class DrawTransform {
    public Object drawContext;
}
