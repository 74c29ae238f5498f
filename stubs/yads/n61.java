// Stand-in for a Yandex Mobile Ads internal (shortened to yads.n61) whose click handler
// UnitSheetClickListener calls. Nothing constructs that code.
package yads;

import android.view.View;

public class n61 {
    public static void a(n61 target, View clicked) {
    }
}
