// Stand-in for Compose's GraphicsLayer: clip settings, the clip path, and its content drawing.
package layer;

import android.graphics.Path;

public class GraphicsLayer {
    public boolean clip;
    public boolean usePathClip;
    public Path clipPath;
    public kotlin.jvm.functions.Function1<Object, Object> content;

    public void drawContent(drawscope.DrawScope scope) {
        if (content != null) content.invoke(scope);
    }
}
