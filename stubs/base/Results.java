// Stand-in for Kotlin's Result failure box and throwOnFailure.
package base;

public final class Results {
    private Results() {
    }

    /** A failed outcome handed to a resumed body. */
    public static final class Failure {
        public final Throwable exception;

        public Failure(Throwable exception) {
            this.exception = exception;
        }
    }

    public static void throwIfFailure(Object value) throws Throwable {
        if (value instanceof Failure) throw ((Failure) value).exception;
    }
}
