// Stand-in for Compose's FontWeight (q2.r_2): f_3 = Normal (400).
package q2;

public final class r_2 {
    public static final r_2 f_3 = new r_2(400);

    public final int weight;

    public r_2(int weight) {
        this.weight = weight;
    }
}
