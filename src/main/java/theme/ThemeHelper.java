/*
 * Points a screen at R.style.AppTheme.
 */
package theme;

import android.app.Activity;

import com.taltara.ferronix.R;

/**
 * Applies the app's theme to a screen; called after super.onCreate and before setContentView.
 */
public final class ThemeHelper {
    private ThemeHelper() {
    }

    public static void apply(Activity activity) {
        activity.setTheme(R.style.AppTheme);
    }

    /**
     * Delegates to apply, so either name gives the same result.
     */
    public static void applyTheme(Activity activity) {
        apply(activity);
    }
}
