// Stand-in for OkHttp's route planner: plans come from the deque p, the call k tells if it was canceled.
package network;

import java.io.IOException;
import java.util.ArrayDeque;

public class q_2 {
    public NetworkCall k;
    public final ArrayDeque<t_2> p = new ArrayDeque<>();

    public q_2(NetworkCall call) {
        this.k = call;
    }

    /** Next plan, taken from the head of p. */
    public t_2 b() throws IOException {
        // Pops queued plans only, while OkHttp's planner first tries to reuse existing
        // connections.
        t_2 plan = p.pollFirst();
        if (plan == null) throw new IOException("exhausted all routes");
        return plan;
    }

    /** Whether another attempt is possible. */
    public boolean a(IOException failure) {
        return !p.isEmpty();
    }
}
