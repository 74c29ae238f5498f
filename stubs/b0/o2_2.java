// Stand-in for the lambda (b0.o2_2) that rememberTransformableState makes: kind 0 passes each
// (zoom, pan, rotation) change to the latest onTransformation held in a MutableState.
package b0;

import kotlin.jvm.functions.Function3;

public final class o2_2 implements Function3<Object, Object, Object, Object> {
    private final int kind;
    private final androidx.compose.runtime.MutableState latest;

    public o2_2(int kind, androidx.compose.runtime.MutableState latest) {
        this.kind = kind;
        this.latest = latest;
    }

    @Override
    public Object invoke(Object zoom, Object pan, Object rotation) {
        return ((Function3) latest.getValue()).invoke(zoom, pan, rotation);
    }
}
