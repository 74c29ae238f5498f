// Stand-in for Compose's typeface span (p2.b_2): a span that carries a typeface.
package p2;

import android.graphics.Typeface;

public final class b_2 {
    public final Typeface typeface;

    public b_2(int kind, Typeface typeface) {
        this.typeface = typeface;
    }
}
