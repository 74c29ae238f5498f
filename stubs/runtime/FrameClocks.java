// Stand-in for Compose's MonotonicFrameClock lookup: frames come at once, timed by System.nanoTime.
package runtime;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

public final class FrameClocks {
    private FrameClocks() {
    }

    public static class FrameClock {
        public Object awaitFrame(Function1<Object, Object> onFrame, Object continuation) {
            return onFrame.invoke(System.nanoTime());
        }
    }

    public static FrameClock clockOf(CoroutineContext context) {
        return new FrameClock();
    }
}
