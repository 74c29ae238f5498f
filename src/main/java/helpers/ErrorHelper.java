/*
 * Puts an error message into a result view.
 */
package helpers;

import android.widget.TextView;

/**
 * Shows an error in a result view and hands back a fresh builder, which the callers extend with
 * the log text.
 */
public final class ErrorHelper {

    /**
     * The builder is always new and empty; nothing appended to it reaches the view.
     */
    public static StringBuilder setTextAndCreateBuilder(TextView view, int resId) {
        view.setText(resId);
        return new StringBuilder();
    }
}
