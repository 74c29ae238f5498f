// Stand-in for a Compose pointer-input job block (a suspend lambda).
package a0;

public class e_2 {
    public final x1.n scope;
    public final b0.n2_2 node;

    public e_2(x1.n scope, b0.n2_2 node, Object continuation, int kind) {
        this.scope = scope;
        this.node = node;
    }
}
