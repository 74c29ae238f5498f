// Stand-in for DataStore's cached State: a is the version it was read at.
package f4;

public abstract class u0_2 {
    public final int a;

    protected u0_2(int version) {
        this.a = version;
    }
}
