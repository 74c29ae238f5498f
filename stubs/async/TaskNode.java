// Stand-in for a kotlinx.coroutines completion handler node: keeps the failure handed to it.
package async;

public class TaskNode {
    public Throwable failure;

    public void handleFailure(Throwable failure) {
        this.failure = failure;
    }
}
