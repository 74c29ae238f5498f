// Stand-in for Firebase's thread settings: priority and StrictMode policy.
package concurrent;

import android.os.StrictMode;

public class ThreadSettings {
    public int priority;
    public StrictMode.ThreadPolicy threadPolicy;
}
