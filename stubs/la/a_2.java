// Stand-in for a one-argument Kotlin function type.
package la;

public interface a_2 extends kotlin.jvm.functions.Function1<Object, Object> {
}
