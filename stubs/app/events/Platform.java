// Stand-in for ExoPlayer's Util.SDK_INT: the platform's SDK level.
package app.events;

import android.os.Build;

public final class Platform {
    private Platform() {
    }

    public static final int sdkInt = Build.VERSION.SDK_INT;
}
