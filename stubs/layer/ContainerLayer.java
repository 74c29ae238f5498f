// Stand-in for Compose's layer drawn inside a container view.
package layer;

public class ContainerLayer implements LayerImpl {
    public final container.LayerContainer container;

    public ContainerLayer(container.LayerContainer container) {
        this.container = container;
    }
}
