package reflect;

import kotlin.jvm.functions.Function1;

/**
 * A Member that is also a Function1, plus one access hook.
 */
public interface Property extends Member, Function1 {
    void access();
}
