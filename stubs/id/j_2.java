// Stand-in for kotlinx.coroutines' CancellableContinuation: g() cancels it.
package id;

public interface j_2 extends kotlin.coroutines.Continuation<Object> {
    boolean g(Throwable cause);
}
