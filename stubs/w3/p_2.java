// Stand-in for AndroidX OnApplyWindowInsetsListener.
package w3;

import android.view.View;

public interface p_2 {
    o1_2 e(View view, o1_2 insets);
}
