// Stand-in for Compose's SemanticsProperties keys.
package semantics;

public final class SemanticsKeys {
    private SemanticsKeys() {
    }

    public static final String description = "ContentDescription";
    public static final String role = "Role";
}
