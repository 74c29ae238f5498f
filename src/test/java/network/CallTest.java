/*
 * Unit tests of FailedCall, CallResult and CallTask. A failed call's connect yields a result that
 * carries the call and its failure, connectNext repeats that same result, and the call refuses
 * retry, complete and cancel. A task delivers that result to its CallRunner only once the call is
 * among the runner's runningCalls.
 */
package network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.IOException;

import org.junit.Test;

public class CallTest {
    @Test
    public void failedCallGivesItsFailureAndRefusesTheRest() {
        IOException failure = new IOException("refused");
        FailedCall call = new FailedCall(failure);

        CallResult result = call.connect();
        assertSame(call, result.a);
        assertSame(failure, result.c);
        assertSame(result, call.connectNext());
        assertFalse(call.isReady());
        assertThrows(IllegalStateException.class, call::retry);
        assertThrows(IllegalStateException.class, call::complete);
        assertThrows(IllegalStateException.class, call::cancel);
    }

    @Test
    public void callTaskDeliversOnlyWhileTheCallIsInFlight() {
        CallRunner runner = new CallRunner();
        FailedCall call = new FailedCall(new IOException("refused"));
        CallTask task = new CallTask("connect", call, runner);

        // Both runs return -1; they differ only in whether a result reaches runner.results.
        assertEquals(-1L, task.a());
        assertTrue(runner.results.isEmpty());

        runner.runningCalls.add(call);
        assertEquals(-1L, task.a());
        // poll takes the delivered result, and assertSame shows connect hands out one shared
        // result rather than a new one per call.
        assertSame(call.connect(), runner.results.poll());
    }
}
