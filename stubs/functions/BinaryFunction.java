// Stand-in for Kotlin's two-argument function type under the name the given code uses.
package functions;

public interface BinaryFunction extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
