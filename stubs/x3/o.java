// Stand-in for AndroidX AccessibilityViewCommand: b() performs it on a view.
package x3;

import android.view.View;

public interface o {
    boolean b(View view);
}
