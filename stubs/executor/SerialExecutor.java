// Stand-in for a serial executor: scheduleNext() runs the next queued task.
package executor;

import java.util.ArrayDeque;

public class SerialExecutor {
    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();

    public void scheduleNext() {
        Runnable next = tasks.poll();
        if (next != null) next.run();
    }
}
