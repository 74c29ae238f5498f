// Stand-in for Compose's size and padding modifiers (e0.p_2): a = fillMaxWidth, b = fillMaxSize,
// b(modifier, vertical, horizontal, mask) = padding in dp.
package e0;

import d2.Modifier;

public final class p_2 {
    public static final Modifier a = Modifier.EMPTY.with("width", true);
    public static final Modifier b = a.with("height", true);

    public static Modifier b(Modifier modifier, int vertical, int horizontal, int mask) {
        // mask is ignored, so no value falls back to a default.
        return modifier.with("padding", new int[] {vertical, horizontal});
    }
}
