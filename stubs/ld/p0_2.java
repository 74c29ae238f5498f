// Stand-in for kotlinx.coroutines' MutableStateFlow under the name the given code uses: wraps the real one.
package ld;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public class p0_2 {
    public final MutableStateFlow<Object> flow;

    public p0_2(Object initial) {
        flow = StateFlowKt.MutableStateFlow(initial);
    }

    public Object getValue() {
        return flow.getValue();
    }

    /** Compare-and-set. */
    public boolean f(Object expect, Object update) {
        return flow.compareAndSet(expect, update);
    }
}
