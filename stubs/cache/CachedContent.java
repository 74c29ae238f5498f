// Stand-in for ExoPlayer's CachedContent: an id, a key and its metadata.
package cache;

public class CachedContent {
    public final int id;
    public final String key;
    public DefaultMetadata metadata;

    public CachedContent(int id, String key, DefaultMetadata metadata) {
        this.id = id;
        this.key = key;
        this.metadata = metadata;
    }
}
