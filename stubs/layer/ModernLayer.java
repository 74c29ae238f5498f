// Stand-in for Compose's RenderNode-based layer (API 29+).
package layer;

public class ModernLayer implements LayerImpl {
}
