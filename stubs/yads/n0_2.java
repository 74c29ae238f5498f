// Stand-in for a Yandex Mobile Ads internal (shortened to yads.n0_2) whose click handler
// ConverterClickAction's code 3 calls. Nothing constructs that code.
package yads;

import android.view.View;

public class n0_2 {
    public static void a(n0_2 target, s90 payload, View clicked) {
    }
}
