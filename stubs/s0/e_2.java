// Stand-in for Compose's MutableVector: content b, size d.
package s0;

import java.util.Arrays;

public class e_2 {
    public Object[] b;
    public int d;

    public e_2(Object[] content) {
        this.b = content;
    }

    /** Clears the vector. */
    public void g() {
        Arrays.fill(b, 0, d, null);
        d = 0;
    }
}
