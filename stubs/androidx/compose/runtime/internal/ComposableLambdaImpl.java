// Stand-in for Compose's ComposableLambdaImpl: a composable function value with its group key.
package androidx.compose.runtime.internal;

/**
 * Holds the block only and has no invoke, unlike Compose's lambda, which runs it.
 */
public final class ComposableLambdaImpl {
    public final int key;
    public final boolean tracked;
    public final Object block;

    public ComposableLambdaImpl(int key, boolean tracked, Object block) {
        this.key = key;
        this.tracked = tracked;
        this.block = block;
    }
}
