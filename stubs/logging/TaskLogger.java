// Stand-in for OkHttp's task logging.
package logging;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class TaskLogger {
    private TaskLogger() {
    }

    public static void log(Logger logger, concurrent.Task task, Object queue, String message) {
        logger.log(Level.FINE, queue + " " + message + ": " + task.name);
    }

    /**
     * Truncates to whole milliseconds, while OkHttp's formatDuration picks µs, ms or s with
     * rounding and pads to six characters.
     */
    public static String formatDuration(long nanos) {
        return (nanos / 1_000_000) + " ms";
    }
}
