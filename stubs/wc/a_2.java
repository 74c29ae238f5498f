// Stand-in for Kotlin's zero-argument function type as the given code names it (wc.a_2): () -> R.
package wc;

import kotlin.jvm.functions.Function0;

public interface a_2 extends Function0 {
}
