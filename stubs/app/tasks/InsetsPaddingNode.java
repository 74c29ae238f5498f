// Stand-in for Compose's insets-padding node: its insets state and axis.
package app.tasks;

public class InsetsPaddingNode {
    public interface Amount {
        int amount();
    }

    public static class InsetsState {
        public Amount current;
    }

    public final InsetsState insetsState = new InsetsState();
    public boolean vertical;
}
