// Stand-in for Media3's pooled handler message.
package app.events;

import android.os.Message;

public class MessagePool {
    public Message message;

    public void recycle() {
        // Nothing returns to a pool here, unlike Media3's recycle.
        message = null;
    }
}
