// Stand-in for a Compose runtime error reporter: logs the message.
package a2;

import android.util.Log;

public final class a_2 {
    private a_2() {
    }

    public static void b(String message) {
        Log.e("Compose", message);
    }
}
