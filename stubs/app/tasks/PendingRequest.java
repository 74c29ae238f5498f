// Stand-in for a pending Compose request awaited by a coroutine.
package app.tasks;

public class PendingRequest {
}
