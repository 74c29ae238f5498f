// Stand-in for Compose's column measure policy (e0.j_2): children one under another, at the start.
package e0;

import android.widget.LinearLayout;

public class j_2 implements androidx.compose.ui.layout.MeasurePolicy {
    @Override
    public void arrange(LinearLayout group) {
        group.setOrientation(LinearLayout.VERTICAL);
        group.setGravity(e1.c_2.m.gravity);
    }
}
