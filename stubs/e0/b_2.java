// Stand-in for Compose's Arrangement (e0.b_2): a = Start (rows), b = Top (columns).
package e0;

public final class b_2 {
    public static final Object a = "Arrangement.Start";
    public static final Object b = "Arrangement.Top";
}
