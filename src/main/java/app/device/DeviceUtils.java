/*
 * Static checks that read their answer anew on every call. One reads a flag from FerronixPrefs and
 * the other compares Build.TYPE; neither caches its result.
 */
package app.device;

import android.content.Context;
import android.os.Build;

/**
 * Checks on the device the app runs on.
 */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    /** Ads are not shown once they were removed with a promo code ("ads_removed" in FerronixPrefs). */
    public static boolean isRestricted(Context context) {
        // A missing key reads as false, so ads show until the flag is written.
        return context.getSharedPreferences("FerronixPrefs", Context.MODE_PRIVATE).getBoolean("ads_removed", false);
    }

    /** An engineering build of Android (build type "eng"), where sections in development are announced. */
    public static boolean isEngineeringDevice(Context context) {
        return "eng".equals(Build.TYPE);
    }
}
