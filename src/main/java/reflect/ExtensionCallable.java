/*
 * A Member that can also be invoked as a two-argument Function2.
 */
package reflect;

import kotlin.jvm.functions.Function2;

public interface ExtensionCallable extends Member, Function2 {
}
