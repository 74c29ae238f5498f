// Stand-in for OkHttp's RealCall: cancel() sets the canceled flag q.
package network;

public class NetworkCall {
    public volatile boolean q;

    /**
     * Only sets the flag, while OkHttp's RealCall.cancel also cancels its exchange or connection
     * and notifies the event listener.
     */
    public void cancel() {
        q = true;
    }
}
