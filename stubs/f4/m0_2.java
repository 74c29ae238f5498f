// Stand-in for DataStore's Final state (the store is closed).
package f4;

public final class m0_2 extends u0_2 {
    public final Throwable b;

    public m0_2(Throwable failure) {
        super(Integer.MAX_VALUE);
        this.b = failure;
    }
}
