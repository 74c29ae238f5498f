// Stand-in for the Div kit's error view (com.yandex.div), whose click handler UnitSheetClickListener's
// code 22 calls; the Div kit is not served by a reachable registry. Nothing constructs it.
package com.yandex.div.core.view2.errors;

import android.view.View;

public class ErrorView {
    public static void a(ErrorView view, View clicked) {
    }
}
