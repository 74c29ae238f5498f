// Stand-in for a Yandex Mobile Ads internal (shortened to yads.o90) whose click handler
// UnitSheetClickListener's code 24 calls. Nothing constructs that code.
package yads;

import android.view.View;

import kotlin.jvm.functions.Function1;

public class o90 {
    public static void a(Function1 target, View clicked) {
    }
}
