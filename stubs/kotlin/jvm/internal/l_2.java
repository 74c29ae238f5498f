// Stand-in for Kotlin's array iterator helper.
package kotlin.jvm.internal;

import java.util.Arrays;
import java.util.Iterator;

public final class l_2 {
    private l_2() {
    }

    public static Iterator<Object> i(Object[] array) {
        return Arrays.asList(array).iterator();
    }
}
