// Stand-in for Media3's Clock: makes handlers on a looper.
package app.events;

import android.os.Handler;
import android.os.Looper;

public class Clock {
    public HandlerWrapper createHandler(Looper looper, Handler.Callback callback) {
        return new HandlerWrapper(new Handler(looper, callback));
    }
}
