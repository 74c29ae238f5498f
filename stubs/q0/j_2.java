// Stand-in for the Compose runtime's Composer companion (q0.j_2): a = the Empty marker of an unused slot.
package q0;

public final class j_2 {
    public static final Object a = new Object();
}
