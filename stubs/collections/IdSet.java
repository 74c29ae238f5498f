// Stand-in for androidx.collection's IntSet of semantics ids.
package collections;

import java.util.HashSet;

public class IdSet extends HashSet<Integer> {
}
