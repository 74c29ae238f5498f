// Stand-in for kotlinx.coroutines' builders: nothing dispatches a launch here, scoped runs start the body.
package async;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public final class Coroutines {
    private Coroutines() {
    }

    /**
     * Returns the block unstarted, while kotlinx's launch starts it and returns a Job.
     */
    public static Object launch(CoroutineScope scope, CoroutineContext context, Object block, int flags) {
        return block;
    }

    public static Object runScoped(kotlin.jvm.functions.Function2<Object, Object, Object> block, Object continuation) {
        CoroutineScope scope = () -> EmptyCoroutineContext.INSTANCE;
        return block.invoke(scope, continuation);
    }
}
