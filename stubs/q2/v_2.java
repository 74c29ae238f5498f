// Stand-in for Compose's system Font (q2.v_2): the default typeface at a weight.
package q2;

public final class v_2 {
    public final r_2 weight;

    public v_2(r_2 weight, q_2 variation) {
        this.weight = weight;
    }
}
