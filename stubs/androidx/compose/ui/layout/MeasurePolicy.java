// Stand-in for Compose's MeasurePolicy: here it lays out a node's LinearLayout.
package androidx.compose.ui.layout;

import android.widget.LinearLayout;

public interface MeasurePolicy {
    void arrange(LinearLayout group);
}
