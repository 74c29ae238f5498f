// Stand-in for a frame callback; returns the frame time.
package app.tasks;

public class FrameAction implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int kind;

    public FrameAction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object frameTimeNanos) {
        return frameTimeNanos;
    }
}
