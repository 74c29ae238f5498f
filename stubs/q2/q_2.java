// Stand-in for Compose's FontVariation settings (q2.q_2): none.
package q2;

public final class q_2 {
}
