// Stand-in for Compose's FontListFontFamily (q2.k_2): a list of fonts (q2.v_2).
package q2;

import java.util.List;

public final class k_2 {
    private final List<?> fonts;

    public k_2(List<?> fonts) {
        this.fonts = fonts;
    }

    /** Weight of the first font. */
    public int weight() {
        return ((v_2) fonts.get(0)).weight.weight;
    }
}
