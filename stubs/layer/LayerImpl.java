// Stand-in for Compose's GraphicsLayerImpl.
package layer;

public interface LayerImpl {
}
