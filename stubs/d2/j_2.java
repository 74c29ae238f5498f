// Stand-in for Compose's layout-node comparators: a_3 orders nodes by identity.
package d2;

import java.util.Comparator;

public final class j_2 {
    private j_2() {
    }

    public static final Comparator<g0_2> a_3 = Comparator.comparingInt(System::identityHashCode);
}
