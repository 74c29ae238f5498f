// Stand-in for a pending Compose request: the continuation that waits on it.
package requests;

public class PendingRequest {
    public interface Waiter {
        boolean cancel(Throwable cause);
    }

    public Waiter continuation;
}
