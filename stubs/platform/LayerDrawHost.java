// Stand-in for Compose's layer host: the block that draws into a canvas.
package platform;

import android.graphics.Canvas;

import kotlin.jvm.functions.Function2;

public class LayerDrawHost {
    public Function2<Canvas, layer.GraphicsLayer, Object> drawBlock;
}
