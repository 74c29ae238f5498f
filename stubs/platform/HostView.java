// Stand-in for Compose's AndroidComposeView as a view group that hosts layers.
package platform;

import android.content.Context;
import android.widget.FrameLayout;

public class HostView extends FrameLayout {
    public HostView(Context context) {
        super(context);
    }
}
