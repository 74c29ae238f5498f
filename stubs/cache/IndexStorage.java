// Stand-in for ExoPlayer's CachedContentIndex.Storage.
package cache;

import android.util.SparseArray;

import java.io.IOException;
import java.util.HashMap;

public interface IndexStorage {
    boolean exists() throws IOException;

    void delete() throws IOException;

    void load(HashMap<String, CachedContent> content, SparseArray<String> idToKey) throws IOException;

    void save(HashMap<String, CachedContent> content) throws IOException;

    void saveIfDirty(HashMap<String, CachedContent> content) throws IOException;

    void onEntryAdded(CachedContent entry);

    void onEntryChanged(CachedContent entry, boolean neverStored);
}
