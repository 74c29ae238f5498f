// Stand-in for Compose's SpanStyle (n2.a0_2), the fields PreviewLambda's typeface arm reads:
// f font family, c font weight, d font style, e font synthesis.
package n2;

public final class a0_2 {
    public Object f;
    public androidx.compose.ui.text.font.FontWeight c;
    public IntValue d;
    public IntValue e;

    public static final class IntValue {
        public int a;
    }
}
