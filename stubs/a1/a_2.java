// Stand-in for a Compose runtime error reporter: logs the message.
package a1;

import android.util.Log;

public final class a_2 {
    private a_2() {
    }

    public static void a(String message) {
        Log.e("Compose", message);
    }
}
