// Stand-in for androidx.collection's LongSparseArray of pointer changes.
package collection;

public class LongMap<E> extends android.util.LongSparseArray<E> {
}
