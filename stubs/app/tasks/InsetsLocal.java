// Stand-in for Compose's local that provides the insets edges.
package app.tasks;

public final class InsetsLocal {
    private InsetsLocal() {
    }

    public static final Object key = new Object();
}
