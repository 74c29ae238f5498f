// Stand-in for androidx.collection's MutableLongList: content a, size b.
package v;

public class x_2 {
    public long[] a;
    public int b;

    public x_2(int capacity) {
        this.a = new long[capacity];
    }
}
