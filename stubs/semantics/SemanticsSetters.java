// Stand-in for Compose's semantics setters.
package semantics;

public final class SemanticsSetters {
    private SemanticsSetters() {
    }

    public static void setRole(SemanticsReceiver receiver, int role) {
        receiver.set(SemanticsKeys.role, role);
    }
}
