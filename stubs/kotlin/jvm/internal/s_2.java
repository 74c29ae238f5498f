// Stand-in for Kotlin's Ref.BooleanRef under the name the given code uses.
package kotlin.jvm.internal;

public class s_2 {
    public boolean b;
}
