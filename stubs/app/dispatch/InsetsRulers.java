// Stand-in for Compose's insets rulers: the groups, and provide() of insets as ruler values.
package app.dispatch;

import android.graphics.Insets;

import java.util.ArrayList;
import java.util.List;

public final class InsetsRulers {
    private InsetsRulers() {
    }

    public static final List<InsetsRulerGroup> rulerGroups = new ArrayList<>();

    /** Provides the insets as distances from the edges of a width x height area. */
    public static void provide(node.RulerScope scope, RectRulers rulers, Object insets, int width, int height) {
        Insets value = insets instanceof Insets ? (Insets) insets : Insets.NONE;
        scope.provide(rulers.left(), value.left);
        scope.provide(rulers.top(), value.top);
        scope.provide(rulers.right(), width - value.right);
        scope.provide(rulers.bottom(), height - value.bottom);
    }
}
