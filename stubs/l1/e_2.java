// Stand-in for Compose's Android ImageBitmap (l1.e_2): wraps a Bitmap.
package l1;

import android.graphics.Bitmap;

public final class e_2 {
    public final Bitmap a;

    public e_2(Bitmap bitmap) {
        this.a = bitmap;
    }
}
