// Stand-in for Compose's ColumnKt (e0.h_2): a = the default column measure policy.
package e0;

public final class h_2 {
    public static final j_2 a = new j_2();
}
