// Stand-in for OkHttp's fast-fallback finder state: the calls in flight and the results delivered.
package network;

import java.util.List;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingDeque;

public class CallRunner {
    public final List<Call> runningCalls = new CopyOnWriteArrayList<>();
    public final BlockingDeque<CallResult> results = new LinkedBlockingDeque<>();
}
