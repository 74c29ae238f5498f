// Stand-in for scheduled work: flags under its lock, and the executor it is submitted to.
package scheduling;

import java.util.concurrent.ExecutorService;

public class ScheduledWork implements Runnable {
    public final Object lock = new Object();
    public boolean scheduled;
    public boolean running;
    public ExecutorService executor;

    @Override
    public void run() {
        synchronized (lock) {
            running = false;
        }
    }
}
