// Stand-in for Compose's Alignment companion (e1.c_2), as Android gravities: c = Center, f = Center
// (image), k = Top, l = CenterVertically, m = Start.
package e1;

import android.view.Gravity;

public final class c_2 {
    public static final c_2 c = new c_2(Gravity.CENTER);
    public static final c_2 f = new c_2(Gravity.CENTER);
    public static final c_2 k = new c_2(Gravity.TOP);
    public static final c_2 l = new c_2(Gravity.CENTER_VERTICAL);
    public static final c_2 m = new c_2(Gravity.START);

    public final int gravity;

    private c_2(int gravity) {
        this.gravity = gravity;
    }
}
