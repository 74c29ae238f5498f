// Stand-in for a Yandex Mobile Ads internal (shortened to yads.rb) whose click handler
// UnitSheetClickListener calls. Nothing constructs that code.
package yads;

import android.view.View;

public class rb {
    public static void a(rb target, View clicked) {
    }
}
