// Stand-in for a Compose snapshot list.
package collections;

import java.util.ArrayList;

public class ItemList extends ArrayList<Object> {
}
