// Stand-in for the Div kit's switch widget, whose click handler UnitSheetClickListener's code 27
// calls. Nothing constructs it.
package com.yandex.div.internal.widget;

import android.view.View;

public class SwitchView {
    public static void a(SwitchView view, View clicked) {
    }
}
