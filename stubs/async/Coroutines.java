// Stand-in for kotlinx.coroutines' builders: activity from the real Job, nothing dispatches a launch here, scoped runs start the body.
package async;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.JobKt;

public final class Coroutines {
    private Coroutines() {
    }

    public static boolean isActive(CoroutineContext context) {
        return JobKt.isActive(context);
    }

    public static Object launch(Scope scope, CoroutineContext context, Object block, int flags) {
        return block;
    }

    public static Object runScoped(kotlin.jvm.functions.Function2<Object, Object, Object> block, Object continuation) {
        return block.invoke(new Scope(), continuation);
    }
}
