// Stand-in for Compose's MutableVector: content b, size d; g() clears it.
package androidx.compose.runtime.collection;

import java.util.Arrays;

public class MutableVector {
    public Object[] b;
    public int d;

    public MutableVector(Object[] content) {
        this.b = content;
    }

    /** Clears the vector. */
    public void g() {
        Arrays.fill(b, 0, d, null);
        d = 0;
    }
}
