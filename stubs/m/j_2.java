// Stand-in for the AppCompat activity (androidx.appcompat.app.AppCompatActivity, shortened to m.j_2 in the
// given code): a plain android.app.Activity, since no reachable registry serves AppCompat.
package m;

import android.app.Activity;

public class j_2 extends Activity {
}
