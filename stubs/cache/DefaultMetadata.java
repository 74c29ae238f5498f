// Stand-in for ExoPlayer's DefaultContentMetadata: named byte values, compared by content.
package cache;

import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

public class DefaultMetadata {
    public static final DefaultMetadata EMPTY = new DefaultMetadata(new TreeMap<>());

    public final TreeMap<String, byte[]> values;

    public DefaultMetadata(Map<String, byte[]> values) {
        this.values = new TreeMap<>(values);
    }

    /**
     * Always makes a new object, even when nothing changes, unlike ExoPlayer's
     * copyWithMutationsApplied, which then returns the same instance.
     */
    public DefaultMetadata withMutations(ContentMetadataMutations mutations) {
        TreeMap<String, byte[]> copy = new TreeMap<>(values);
        copy.putAll(mutations.edited);
        return new DefaultMetadata(copy);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof DefaultMetadata)) return false;
        TreeMap<String, byte[]> theirs = ((DefaultMetadata) other).values;
        if (!values.keySet().equals(theirs.keySet())) return false;
        for (Map.Entry<String, byte[]> entry : values.entrySet()) {
            if (!Arrays.equals(entry.getValue(), theirs.get(entry.getKey()))) return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        for (Map.Entry<String, byte[]> entry : values.entrySet()) {
            hash += entry.getKey().hashCode() ^ Arrays.hashCode(entry.getValue());
        }
        return hash;
    }
}
