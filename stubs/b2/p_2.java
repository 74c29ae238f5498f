// Stand-in for Compose's MeasurePolicy (b2.p_2): here it lays out a node's LinearLayout.
package b2;

import android.widget.LinearLayout;

public interface p_2 {
    void arrange(LinearLayout group);
}
