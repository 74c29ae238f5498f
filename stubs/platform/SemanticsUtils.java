// Stand-in for Compose's semantics description helper.
package platform;

import android.content.res.Resources;

public final class SemanticsUtils {
    private SemanticsUtils() {
    }

    public static String describe(semantics.SemanticsNode node, Resources resources) {
        return "node " + node.id;
    }
}
