// Stand-in for ExoPlayer's NetworkTypeObserver.Listener.
package network;

public interface NetworkTypeListener {
    void onNetworkTypeChanged(int networkType);
}
