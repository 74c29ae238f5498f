// Stand-in for kotlinx.coroutines' MutableStateFlow: a value with compare-and-set f().
package ld;

import java.util.concurrent.atomic.AtomicReference;

public class p0_2 {
    private final AtomicReference<Object> value;

    public p0_2(Object initial) {
        value = new AtomicReference<>(initial);
    }

    public Object getValue() {
        return value.get();
    }

    public boolean f(Object expect, Object update) {
        return value.compareAndSet(expect, update);
    }
}
