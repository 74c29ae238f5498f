// Stand-in for a suspend await on a pending request; completes at once.
package motion;

public final class Requests {
    private Requests() {
    }

    public static Object await(app.tasks.PendingRequest request, Object value, Object continuation) {
        return kotlin.Unit.INSTANCE;
    }
}
