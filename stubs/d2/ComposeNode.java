// Stand-in for Compose UI's LayoutNode: a LinearLayout laid out by its MeasurePolicy, shown
// through `outer` (the layout itself, or the ScrollView a scroll modifier puts around it).
package d2;

import android.content.Context;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public final class ComposeNode {
    /** Child nodes and leaf views, in composition order. */
    public final List<Object> items = new ArrayList<>();
    /** Next item to reuse during a later pass. */
    public int next;
    public LinearLayout group;
    public android.view.View outer;

    /** Makes the node's view; the composer calls it when it inserts the node. */
    public void create(Context context) {
        group = new LinearLayout(context);
        group.setOrientation(LinearLayout.VERTICAL);
        outer = group;
    }
}
