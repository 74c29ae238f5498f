// Stand-in for a Yandex Mobile Ads internal (shortened to yads.pb) whose click handler
// ConverterClickAction's default branch calls. Nothing constructs that code.
package yads;

import android.view.View;

public class pb {
    public static void a(pb target, p90 payload, View clicked) {
    }
}
