// Stand-in for Yandex Mobile Ads' debug-panel activity, whose click handler UnitSheetClickListener's
// code 0 calls; the ad SDK is not served by a reachable registry. Nothing constructs that code.
package com.yandex.mobile.ads.features.debugpanel.ui;

import android.app.Activity;
import android.view.View;

public class IntegrationInspectorActivity extends Activity {
    public static void d(IntegrationInspectorActivity activity, View clicked) {
    }
}
