// Stand-in for Kotlin's Ref.ObjectRef under the name the given code uses.
package kotlin.jvm.internal;

public class u_2 {
    public Object element;
}
