// Stand-in for Compose's DepthSortedSet: layout nodes ordered by the given comparator.
package d2;

import java.util.Comparator;
import java.util.TreeSet;

public class w1_2 extends TreeSet<g0_2> {
    public w1_2(Comparator<g0_2> comparator) {
        super(comparator);
    }
}
