// Stand-in for a Compose awaiter: holds the continuation that waits to be resumed or cancelled.
package b0;

public class f_2 {
    public kotlinx.coroutines.CancellableContinuation<Object> b;

    public f_2(kotlinx.coroutines.CancellableContinuation<Object> continuation) {
        this.b = continuation;
    }
}
