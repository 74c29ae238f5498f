/*
 * Gives ad dialogs a dismiss hook. The private constructor prevents instances, and handleDismiss
 * leaves the dialog untouched.
 */
package app.ads;

import android.content.DialogInterface;

/**
 * Dismiss handling of ad dialogs that hold no banner of their own: nothing to release.
 */
public final class AdsDialogHandler {
    private AdsDialogHandler() {
    }

    public static void handleDismiss(DialogInterface dialog) {
    }
}
