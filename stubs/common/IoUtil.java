// Stand-in for ExoPlayer's Util: the SDK level and closeQuietly.
package common;

import android.os.Build;

import java.io.Closeable;
import java.io.IOException;

public final class IoUtil {
    private IoUtil() {
    }

    public static final int sdkLevel = Build.VERSION.SDK_INT;

    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) closeable.close();
        } catch (IOException ignored) {
        }
    }
}
