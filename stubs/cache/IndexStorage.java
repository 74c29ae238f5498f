// Stand-in for ExoPlayer's CachedContentIndex.Storage.
package cache;

import android.util.SparseArray;

import java.io.IOException;
import java.util.HashMap;

public interface IndexStorage {
    boolean exists2() throws IOException;

    void delete() throws IOException;

    void load(HashMap<String, ErrorClearWatcher> content, SparseArray<String> idToKey) throws IOException;

    void save(HashMap<String, ErrorClearWatcher> content) throws IOException;

    void saveIfDirty(HashMap<String, ErrorClearWatcher> content) throws IOException;

    void onEntryAdded(ErrorClearWatcher entry);

    void onEntryChanged(ErrorClearWatcher entry, boolean neverStored);
}
