// Stand-in for Compose's ContentScale companion (b2.f_2): a = Fit.
package b2;

import android.widget.ImageView;

public final class f_2 {
    public static final f_2 a = new f_2(ImageView.ScaleType.FIT_CENTER);

    public final ImageView.ScaleType scaleType;

    private f_2(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }
}
