// Stand-in for ExoPlayer's NetworkTypeObserver: keeps the last network type reported to it.
package app.events;

public class NetworkTypeSink {
    private int networkType;

    public int getNetworkType() {
        return networkType;
    }

    public static void updateNetworkType(NetworkTypeSink sink, int networkType) {
        // Listeners are not told, unlike ExoPlayer's observer.
        sink.networkType = networkType;
    }
}
