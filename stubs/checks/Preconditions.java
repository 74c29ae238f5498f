// Stand-in for Compose's precondition failure: throws IllegalStateException.
package checks;

public final class Preconditions {
    private Preconditions() {
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
