// Stand-in for a Compose runtime error reporter: logs the message.
package d0;

import android.util.Log;

public final class a_2 {
    private a_2() {
    }

    public static void c(String message) {
        Log.e("Compose", message);
    }
}
