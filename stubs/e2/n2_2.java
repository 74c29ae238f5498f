// Stand-in for a forwarding flow collector.
package e2;

public class n2_2 implements ld.i_2 {
    public final int kind;
    public final ld.i_2 downstream;

    public n2_2(int kind, ld.i_2 downstream) {
        this.kind = kind;
        this.downstream = downstream;
    }
}
