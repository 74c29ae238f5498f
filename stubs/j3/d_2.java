// Stand-in for CoordinatorLayout.LayoutParams: a is the child's behavior.
package j3;

import android.view.ViewGroup;

public class d_2 extends ViewGroup.LayoutParams {
    public Object a;

    public d_2(int width, int height) {
        super(width, height);
    }
}
