// Stand-in for Compose's font family resolver (q2.i_2), as far as PreviewLambda's typeface arm names it.
// Nothing in the app constructs that arm, so the stand-in resolves every request to the default typeface.
package q2;

import androidx.compose.ui.text.font.FontWeight;

import android.graphics.Typeface;

public final class i_2 {
    public Object b(Object fontFamily, FontWeight weight, int style, int synthesis) {
        return new z_2(Typeface.create(Typeface.DEFAULT, weight.weight, style == 1));
    }
}
