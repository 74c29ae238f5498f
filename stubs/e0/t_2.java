// Stand-in for Compose's RowKt (e0.t_2): a = the default row measure policy (top).
package e0;

public final class t_2 {
    public static final u_2 a = new u_2(e1.c_2.k);
}
