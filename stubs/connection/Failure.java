// Stand-in for a failed connection result.
package connection;

public class Failure {
    public final Throwable cause;

    public Failure(Throwable cause) {
        this.cause = cause;
    }
}
