// Stand-in for a kotlinx.coroutines channel receiver: tryPoll() takes the next element, or gives a PollFailure.
package channels;

import java.util.ArrayDeque;

public class Receiver {
    public final ArrayDeque<Object> queue = new ArrayDeque<>();

    public Object tryPoll() {
        Object next = queue.poll();
        return next != null ? next : PollFailure.instance;
    }
}
