// Stand-in for Compose's ViewLayerContainer: a view group holding layer views.
package container;

import android.content.Context;
import android.widget.FrameLayout;

public class LayerHostView extends FrameLayout implements LayerContainer {
    public LayerHostView(Context context) {
        super(context);
    }
}
