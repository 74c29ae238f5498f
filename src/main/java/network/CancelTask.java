/*
 * Task whose k method cancels the NetworkCall it was given.
 */
package network;

public final class CancelTask extends pe.c_2 {
    public final NetworkCall call;

    public CancelTask(NetworkCall call) {
        this.call = call;
    }

    @Override
    public final void k() {
        this.call.cancel();
    }
}
