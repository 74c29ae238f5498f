// Stand-in for Compose's PointerEvent: the list a of changes.
package x1;

import java.util.List;

public class f_2 {
    public final List<k_2> a;

    public f_2(List<k_2> changes) {
        this.a = changes;
    }
}
