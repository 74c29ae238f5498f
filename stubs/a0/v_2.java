// Stand-in for a Compose callback lambda (a0.v_2) of the PDF preview: kind 5 stores the new scale
// into the screen's float state (MutableFloatState).
package a0;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class v_2 implements Function1 {
    private final int kind;
    private final Object target;

    public v_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke(Object value) {
        if (kind == 5) ((androidx.compose.runtime.MutableFloatState) target).setFloatValue((Float) value);
        return Unit.INSTANCE;
    }
}
