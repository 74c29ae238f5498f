// Stand-in for the Compose change-list operation "side effect" (r0.z_2.c); see androidx.compose.runtime.Composer.Changes.
package r0;

public final class z_2 {
    public static final Object c = "SideEffect";
}
