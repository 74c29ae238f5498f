// Stand-in for AndroidX ResourcesCompat.FontCallback.
package fonts;

import android.graphics.Typeface;

public interface FontCallback {
    void onTypefaceLoaded(Typeface typeface);
}
