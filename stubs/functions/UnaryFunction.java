// Stand-in for Kotlin's one-argument function type under the name the given code uses.
package functions;

public interface UnaryFunction extends kotlin.jvm.functions.Function1<Object, Object> {
}
