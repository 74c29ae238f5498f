// Stand-in for ExoPlayer's CachedContent: an id, a key and its metadata.
package cache;

public class ErrorClearWatcher {
    public final int id;
    public final String key;
    public DefaultMetadata metadata;

    public ErrorClearWatcher(int id, String key, DefaultMetadata metadata) {
        this.id = id;
        this.key = key;
        this.metadata = metadata;
    }
}
