// Stand-in for the app's back-arrow icon button (n0.s_2.a, Material icon button): a button with the
// word for back, calling onClick. The null arguments and the flag are defaults the stand-in ignores.
package n0;

import android.widget.Button;

import com.taltara.ferronix.R;

import kotlin.jvm.functions.Function0;

public final class s_2 {
    public static void a(int changed, Object modifier, Object colors, Object content, androidx.compose.runtime.Composer composer, Function0<?> onClick, boolean flag) {
        Button button = (Button) composer.leaf(Button::new);
        button.setText(R.string.gost_back);
        button.setOnClickListener(v -> onClick.invoke());
    }
}
