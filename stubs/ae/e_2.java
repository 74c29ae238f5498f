// Stand-in for OkHttp's named thread factory.
package ae;

import java.util.concurrent.ThreadFactory;

public class e_2 implements ThreadFactory {
    public final String name;
    public final boolean daemon;

    public e_2(String name, boolean daemon) {
        this.name = name;
        this.daemon = daemon;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, name);
        thread.setDaemon(daemon);
        return thread;
    }
}
