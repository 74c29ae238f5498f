// Stand-in for Compose's immutable typeface result (q2.z_2): b = the typeface.
package q2;

public final class z_2 {
    public final Object b;

    public z_2(Object typeface) {
        this.b = typeface;
    }
}
