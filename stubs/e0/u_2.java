// Stand-in for Compose's row measure policy (e0.u_2): children side by side, at a vertical alignment.
package e0;

import android.widget.LinearLayout;

public class u_2 implements androidx.compose.ui.layout.MeasurePolicy {
    private final e1.c_2 alignment;

    public u_2(e1.c_2 alignment) {
        this.alignment = alignment;
    }

    @Override
    public void arrange(LinearLayout group) {
        group.setOrientation(LinearLayout.HORIZONTAL);
        group.setGravity(alignment.gravity);
    }
}
