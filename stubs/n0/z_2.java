// Stand-in for Material's Text (n0.z_2.a): a TextView with the text, colour, size in sp, font weight
// and alignment; the other arguments are defaults the app does not set.
package n0;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

public final class z_2 {
    public static void a(String text, d2.Modifier modifier, long color, long fontSize, q2.k_2 fontFamily, long letterSpacing,
            androidx.compose.ui.text.style.TextAlign textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, Object onTextLayout,
            androidx.compose.runtime.Composer composer, int changed) {
        TextView view = (TextView) composer.leaf(TextView::new);
        view.setText(text);
        view.setTextColor((int) color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        view.setTypeface(Typeface.create(Typeface.DEFAULT, fontFamily.weight(), false));
        // Alignments other than this one leave the TextView's default gravity, while Compose's
        // Text honours every TextAlign.
        if (textAlign.a == 3) view.setGravity(Gravity.CENTER);
        modifier.applyTo(view);
    }
}
