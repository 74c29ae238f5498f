// Stand-in for kotlinx.coroutines' isActive: the real one.
package jobs;

import kotlin.coroutines.CoroutineContext;

public final class JobState {
    private JobState() {
    }

    public static boolean isActive(CoroutineContext context) {
        return kotlinx.coroutines.JobKt.isActive(context);
    }
}
