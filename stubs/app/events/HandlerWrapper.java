// Stand-in for Media3's HandlerWrapper: a handler, and pooled messages.
package app.events;

import android.os.Handler;

public class HandlerWrapper {
    public final Handler handler;

    public HandlerWrapper(Handler handler) {
        this.handler = handler;
    }

    public static MessagePool obtainPooledMessage() {
        // A new object with no message on each call, while Media3 takes one from a pool and fills
        // in its Message.
        return new MessagePool();
    }
}
