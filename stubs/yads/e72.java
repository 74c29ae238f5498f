// Stand-in for a Yandex Mobile Ads internal (shortened to yads.e72) whose click handler
// ConverterClickAction's code 2 calls. Nothing constructs that code.
package yads;

import android.view.View;
import android.widget.CheckBox;

public class e72 {
    public static void a(e72 target, CheckBox box, View clicked) {
    }
}
