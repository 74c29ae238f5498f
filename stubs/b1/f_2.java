// Stand-in for Compose's LocalSaveableStateRegistry (b1.f_2.a): none is provided here.
package b1;

public final class f_2 {
    public static final Object a = "LocalSaveableStateRegistry";
}
