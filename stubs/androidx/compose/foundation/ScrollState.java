// Stand-in for Compose's ScrollState; Saver restores a state.
package androidx.compose.foundation;

import kotlin.jvm.functions.Function1;

public final class ScrollState {
    public static final StateSaver Saver = new StateSaver();

    public static final class StateSaver {
        /**
         * Ignores the saved value, while Compose restores ScrollState(saved) at that position.
         */
        public final Function1<Object, Object> d = saved -> new ScrollState();
    }
}
