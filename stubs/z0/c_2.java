// Stand-in for Compose's ManagedValuesStore: a() enters it, d marks that it did, c that it may enter again.
package z0;

public class c_2 {
    public boolean c;
    public boolean d;

    public void a() {
    }
}
