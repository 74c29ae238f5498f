// Stand-in for the Div kit's select widget, whose click handler UnitSheetClickListener's code 26
// calls. Nothing constructs it.
package com.yandex.div.internal.widget;

import android.view.View;

public class SelectView {
    public static void d(SelectView view, View clicked) {
    }
}
