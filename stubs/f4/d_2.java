// Stand-in for DataStore's Data state: a value read at version a.
package f4;

public final class d_2 extends u0_2 {
    public final Object b;

    public d_2(Object value, int version) {
        super(version);
        this.b = value;
    }
}
