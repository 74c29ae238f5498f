// Stand-in for Compose's GlobalSnapshotManager: whether the apply signal was sent.
package platform;

import java.util.concurrent.atomic.AtomicBoolean;

public final class GlobalSnapshotManager {
    private GlobalSnapshotManager() {
    }

    public static final AtomicBoolean sent = new AtomicBoolean(false);
}
