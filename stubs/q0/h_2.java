// Stand-in for Compose runtime helpers (q0.h_2): Updater.set (q, l, p), mutableStateOf (n) and
// updateChangedFlags (s).
package q0;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class h_2 {
    public static void q(Object value, k_2 composer, Function2 setter) {
        setter.invoke(composer.node(), value);
    }

    public static void l(k_2 composer, int value, Function2 setter) {
        setter.invoke(composer.node(), value);
    }

    public static void p(k_2 composer, Function2 setter) {
        setter.invoke(composer.node(), Unit.INSTANCE);
    }

    public static o0_2 n(Object value) {
        return new o0_2(value);
    }

    public static int s(int flags) {
        return flags;
    }
}
