// Stand-in for OkHttp's Task: a name, its queue, runOnce() giving the next delay (-1 for none).
package concurrent;

public class Task {
    public final String name;
    public Object queue;

    public Task(String name) {
        this.name = name;
    }

    public long runOnce() {
        // This stub always returns -1, while OkHttp's Task.runOnce is abstract.
        return -1L;
    }
}
