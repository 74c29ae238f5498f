// Stand-in for Kotlin's one-argument function type as the given code names it (wc.c_2): (P) -> R.
package wc;

import kotlin.jvm.functions.Function1;

public interface c_2 extends Function1 {
}
