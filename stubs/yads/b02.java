// Stand-in for a Yandex Ads view binder; no ads here.
package yads;

import android.view.View;

public class b02 {
    public static void a(b02 binder, View view) {
    }
}
