// Stand-in for Compose's ComposableLambda (y0.f_2): a composable function value with its group key.
package y0;

public final class f_2 {
    public final int key;
    public final boolean tracked;
    public final Object block;

    public f_2(int key, boolean tracked, Object block) {
        this.key = key;
        this.tracked = tracked;
        this.block = block;
    }
}
