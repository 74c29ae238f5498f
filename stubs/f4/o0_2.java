// Stand-in for DataStore's ReadException state.
package f4;

public final class o0_2 extends u0_2 {
    public final Throwable b;

    public o0_2(Throwable failure, int version) {
        super(version);
        this.b = failure;
    }
}
