// Stand-in for AndroidX WindowInsetsCompat: its implementation and the top system inset.
package androidx.core.view;

public class WindowInsetsCompat {
    /** The version-specific implementation; it tells whether the insets were consumed. */
    public static class Impl {
        public boolean consumed;

        public boolean isConsumed() {
            return consumed;
        }
    }

    public final Impl impl = new Impl();
    public final int top;

    public WindowInsetsCompat(int top) {
        this.top = top;
    }

    public int getSystemWindowInsetTop() {
        return top;
    }
}
