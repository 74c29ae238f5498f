// Stand-in for Compose's translation-response handler; there is no translation here.
package collections;

import android.util.LongSparseArray;

public final class SparseArrayUtil {
    private SparseArrayUtil() {
    }

    public static void apply(cache.LongKeyedStore store, LongSparseArray responses) {
    }
}
