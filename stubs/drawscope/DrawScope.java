// Stand-in for Compose's DrawScope: its draw context.
package drawscope;

public class DrawScope {
    private final drawcontext.DrawContext drawContext = new drawcontext.DrawContext();

    public drawcontext.DrawContext getDrawContext() {
        return drawContext;
    }
}
