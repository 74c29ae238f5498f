// Stand-in for Compose's PointerInputChange: j is its packed scroll delta.
package x1;

public class k_2 {
    public final long j;

    public k_2(long scrollDelta) {
        this.j = scrollDelta;
    }
}
