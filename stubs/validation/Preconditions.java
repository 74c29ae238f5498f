// Stand-in for a library's argument check: the value must not be null.
package validation;

import java.util.Objects;

public final class Preconditions {
    private Preconditions() {
    }

    public static void check(Object value) {
        Objects.requireNonNull(value);
    }
}
