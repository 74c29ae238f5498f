/*
 * Background task that runs one call's connect and hands the outcome to its runner. A connect that
 * throws becomes a CallResult built with the throwable and 2, so a failure travels the same path
 * as a success. The result is queued only while the runner still lists the call as running.
 */
package network;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingDeque;

public final class CallTask extends ce.a_2 {
    public final Call call;
    public final CallRunner runner;

    public CallTask(String str, Call call, CallRunner runner) {
        super(str);
        this.call = call;
        this.runner = runner;
    }

    @Override
    public final long a() {
        try {
            CallResult result;
            Call current = this.call;
            try {
                result = current.connect();
            } catch (Throwable th) {
                result = new CallResult(current, th, 2);
            }
            CallRunner runner = this.runner;
            // Only deliver the result while the call is still in flight.
            if (((CopyOnWriteArrayList) runner.runningCalls).contains(current)) {
                ((LinkedBlockingDeque) runner.results).put(result);
            }
            return -1;
        } catch (Throwable th) {
            // Any throwable, including an InterruptedException from put, is rethrown unchanged as
            // if it were unchecked, without wrapping.
            throw sneakyThrow(th);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
