// Stand-in for kotlinx.coroutines' failed channel poll result.
package channels;

public class PollFailure {
    public static final PollFailure instance = new PollFailure();
}
