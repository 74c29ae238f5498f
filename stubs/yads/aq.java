// Stand-in for a Yandex Ads image holder; no ads here.
package yads;

import android.graphics.Bitmap;

public class aq {
    public static void a(aq holder, Bitmap bitmap) {
    }
}
