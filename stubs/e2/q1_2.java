// Stand-in for Compose UI's LocalInspectionMode (e2.q1_2.a): false while the app runs.
package e2;

public final class q1_2 {
    public static final Object a = "LocalInspectionMode";
}
