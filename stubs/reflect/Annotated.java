// Stand-in for kotlin.reflect.KAnnotatedElement under the name the given code uses.
package reflect;

public interface Annotated extends kotlin.reflect.KAnnotatedElement {
}
