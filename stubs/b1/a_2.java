// Stand-in for rememberSaveable's side effect (b1.a_2): after a pass the holder takes the current value
// and inputs.
package b1;

import androidx.compose.runtime.saveable.SaveableHolder;
import androidx.compose.runtime.saveable.SaveableStateRegistry;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class a_2 implements Function0<Object> {
    private final SaveableHolder holder;
    private final Object value;
    private final Object[] inputs;

    /**
     * The saver, registry and key are dropped, so nothing registers for saving as it does in
     * Compose.
     */
    public a_2(SaveableHolder holder, Object saver, SaveableStateRegistry registry, String key, Object value, Object[] inputs) {
        this.holder = holder;
        this.value = value;
        this.inputs = inputs;
    }

    @Override
    public Object invoke() {
        holder.value = value;
        holder.inputs = inputs;
        return Unit.INSTANCE;
    }
}
