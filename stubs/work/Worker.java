// Stand-in for a suspend worker: run() finishes at once.
package work;

public class Worker {
    public Object run(Object continuation) {
        return kotlin.Unit.INSTANCE;
    }
}
