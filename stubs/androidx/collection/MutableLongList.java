// Stand-in for androidx.collection's MutableLongList: content a, size b.
package androidx.collection;

public class MutableLongList {
    public long[] a;
    public int b;

    public MutableLongList(int capacity) {
        this.a = new long[capacity];
    }
}
