// Stand-in for OkHttp's TaskRunner: ready tasks, its logger, the run-call count.
package concurrent;

import java.util.ArrayDeque;
import java.util.logging.Logger;

public class TaskRunner {
    public final ArrayDeque<Task> ready = new ArrayDeque<>();
    public final Logger logger = Logger.getLogger(TaskRunner.class.getName());
    public int runCallCount;

    public Task awaitTaskToRun() {
        return ready.poll();
    }

    /** A task with a next delay runs again. */
    public static void afterRun(TaskRunner runner, Task task, long delayNanos, boolean completedNormally) {
        // The task goes back to ready at once and delayNanos is ignored, whereas OkHttp
        // reschedules it to run after that delay.
        if (completedNormally && delayNanos != -1L) runner.ready.add(task);
    }
}
