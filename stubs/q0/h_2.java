// Stand-in for Compose runtime helpers (q0.h_2): Updater.set (q, l, p), mutableStateOf (n) and
// updateChangedFlags (s).
package q0;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class h_2 {
    /**
     * Always invokes the setter, while Compose's Updater.set does so only when inserting or when
     * the value changed.
     */
    public static void q(Object value, Composer composer, Function2 setter) {
        setter.invoke(composer.node(), value);
    }

    public static void l(Composer composer, int value, Function2 setter) {
        setter.invoke(composer.node(), value);
    }

    public static void p(Composer composer, Function2 setter) {
        setter.invoke(composer.node(), Unit.INSTANCE);
    }

    public static MutableState n(Object value) {
        return new MutableState(value);
    }

    public static int s(int flags) {
        return flags;
    }
}
