// Stand-in for Kotlin's EmptyList.
package lists;

import java.util.Collections;
import java.util.List;

public final class NoItems {
    private NoItems() {
    }

    public static final List<Object> instance = Collections.emptyList();
}
