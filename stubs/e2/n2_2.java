// Stand-in for a forwarding flow collector.
package e2;

public class n2_2 implements kotlinx.coroutines.flow.FlowCollector<Object> {
    public final int kind;
    public final kotlinx.coroutines.flow.FlowCollector<Object> downstream;

    public n2_2(int kind, kotlinx.coroutines.flow.FlowCollector<Object> downstream) {
        this.kind = kind;
        this.downstream = downstream;
    }

    @Override
    public Object emit(Object value, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return downstream.emit(value, continuation);
    }
}
