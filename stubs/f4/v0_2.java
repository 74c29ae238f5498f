// Stand-in for DataStore's UnInitialized state (the single instance b).
package f4;

public final class v0_2 extends u0_2 {
    public static final v0_2 b = new v0_2();

    private v0_2() {
        super(-1);
    }
}
