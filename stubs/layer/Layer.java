// Stand-in for Compose's GraphicsLayer around its implementation.
package layer;

public class Layer {
    public final LayerImpl impl;

    public Layer(LayerImpl impl) {
        this.impl = impl;
    }
}
