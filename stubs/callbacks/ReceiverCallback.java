// Stand-in for a broadcast callback.
package callbacks;

public interface ReceiverCallback {
    void onReceived();
}
