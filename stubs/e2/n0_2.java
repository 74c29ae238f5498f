// Stand-in for Compose UI's Android composition locals (e2.n0_2): b = LocalContext, c = the resources.
package e2;

public final class n0_2 {
    public static final Object b = "LocalContext";
    public static final Object c = "LocalResources";
}
