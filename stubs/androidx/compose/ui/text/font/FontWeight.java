// Stand-in for Compose's FontWeight: Normal = 400.
package androidx.compose.ui.text.font;

public final class FontWeight {
    public static final FontWeight Normal = new FontWeight(400);

    public final int weight;

    /**
     * The weight is not checked here, unlike Compose, which throws unless it lies in 1..1000.
     */
    public FontWeight(int weight) {
        this.weight = weight;
    }
}
