// Stand-in for kotlinx.coroutines' CoroutineScope: its context.
package async;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public class Scope {
    public CoroutineContext context = EmptyCoroutineContext.INSTANCE;

    public CoroutineContext scopeContext() {
        return context;
    }
}
