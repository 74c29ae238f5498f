// Stand-in for Compose's view-based layer.
package layer;

public class OwnerViewLayer implements LayerImpl {
    public final platform.HostView owner;

    public OwnerViewLayer(platform.HostView owner, graphics.LayerCanvas canvas, draw.DrawState drawState) {
        this.owner = owner;
    }
}
