// Stand-in for AndroidX FragmentManager's pending actions: flush() runs them.
package fragments;

import java.util.ArrayList;
import java.util.List;

public class TransactionQueue {
    public final List<Runnable> pending = new ArrayList<>();

    public boolean flush(boolean allowStateLoss) {
        List<Runnable> actions = new ArrayList<>(pending);
        pending.clear();
        for (Runnable action : actions) action.run();
        return !actions.isEmpty();
    }
}
