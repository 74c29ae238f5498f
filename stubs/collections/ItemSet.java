// Stand-in for a Compose snapshot set.
package collections;

import java.util.HashSet;

public class ItemSet extends HashSet<Object> {
}
