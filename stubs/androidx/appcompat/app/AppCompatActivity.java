// Stand-in for AppCompat's AppCompatActivity (androidx.appcompat.app), which no reachable registry
// serves: a plain android.app.Activity.
package androidx.appcompat.app;

import android.app.Activity;

/**
 * Extends plain android.app.Activity, unlike AppCompat's class, which extends FragmentActivity and
 * adds a support action bar.
 */
public class AppCompatActivity extends Activity {
}
