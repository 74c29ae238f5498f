// Stand-in for a library's logging helper that the given code calls as app.events.LogUtil.
package app.events;

import android.util.Log;

public final class LogUtil {
    private LogUtil() {
    }

    public static void log(String message, String tag) {
        Log.i(tag, message);
    }

    /** Throws IllegalStateException when the expression is false. */
    public static void checkState(boolean expression) {
        if (!expression) throw new IllegalStateException();
    }
}
