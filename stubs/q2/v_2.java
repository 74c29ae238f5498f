// Stand-in for Compose's system Font (q2.v_2): the default typeface at a weight.
package q2;

import androidx.compose.ui.text.font.FontWeight;

public final class v_2 {
    public final FontWeight weight;

    public v_2(FontWeight weight, q_2 variation) {
        this.weight = weight;
    }
}
