// Stand-in for a kotlinx.coroutines Channel used as a signal: trySend() counts the signals.
package channels;

public class SignalChannel {
    public int sent;

    public Object trySend(Object element) {
        sent++;
        return element;
    }
}
