// Stand-in for Kotlin's zero-argument function type under the name the given code uses.
package functions;

public interface NullaryFunction extends kotlin.jvm.functions.Function0<Object> {
}
