// Stand-in for kotlin.reflect.KVisibility under the name the given code uses.
package reflect;

public enum Visibility {
    PUBLIC, PROTECTED, INTERNAL, PRIVATE
}
