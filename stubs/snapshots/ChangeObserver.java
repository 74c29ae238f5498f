// Stand-in for Compose's SnapshotStateObserver: its scopes and the sending flag; drainChanges() reports more changes.
package snapshots;

public class ChangeObserver {
    public final Object lock = new Object();
    public boolean sending;
    public final ScopeVector scopes = new ScopeVector();

    /** No snapshot records changes here, so there is never more to send. */
    public boolean drainChanges() {
        return false;
    }
}
