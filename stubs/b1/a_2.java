// Stand-in for rememberSaveable's side effect (b1.a_2): after a pass the holder takes the current value
// and inputs.
package b1;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class a_2 implements Function0<Object> {
    private final b_2 holder;
    private final Object value;
    private final Object[] inputs;

    public a_2(b_2 holder, Object saver, c_2 registry, String key, Object value, Object[] inputs) {
        this.holder = holder;
        this.value = value;
        this.inputs = inputs;
    }

    @Override
    public Object invoke() {
        holder.e = value;
        holder.f = inputs;
        return Unit.INSTANCE;
    }
}
