// Stand-in for a Yandex Mobile Ads internal (shortened to yads.o90) whose click handler
// UnitSheetClickListener's code 24 calls. Nothing constructs that code.
package yads;

import android.view.View;

public class o90 {
    public static void a(wc.c_2 target, View clicked) {
    }
}
