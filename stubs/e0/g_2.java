// Stand-in for Compose's box measure policy (e0.g_2): the content placed at an alignment.
package e0;

import android.widget.LinearLayout;

public class g_2 implements androidx.compose.ui.layout.MeasurePolicy {
    private final e1.c_2 alignment;

    /**
     * propagateMinConstraints is ignored here, unlike in Compose's box policy.
     */
    public g_2(e1.c_2 alignment, boolean propagateMinConstraints) {
        this.alignment = alignment;
    }

    @Override
    public void arrange(LinearLayout group) {
        group.setOrientation(LinearLayout.VERTICAL);
        group.setGravity(alignment.gravity);
    }
}
