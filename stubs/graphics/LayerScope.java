// Stand-in for Compose's ReusableGraphicsLayerScope: layer properties and the bits of those changed.
package graphics;

public class LayerScope extends LayerSpec {
    public int mutatedFields;
}
