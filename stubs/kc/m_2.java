// Stand-in for Kotlin's ArraysKt (kc.m_2): d0 = asList.
package kc;

import java.util.Arrays;
import java.util.List;

public final class m_2 {
    public static List<Object> d0(Object[] array) {
        return Arrays.asList(array);
    }
}
