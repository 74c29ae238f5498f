// Stand-in for kotlinx.coroutines' SharedFlow collect; nothing is emitted here.
package flows;

public final class SharedStream {
    private SharedStream() {
    }

    public static Object collect(Object stream, Object collector, Object continuation) {
        // This returns at once, while a SharedFlow's collect never returns normally.
        return kotlin.Unit.INSTANCE;
    }
}
