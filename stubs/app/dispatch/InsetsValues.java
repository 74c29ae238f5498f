// Stand-in for Compose's per-group insets values and their animation rulers.
package app.dispatch;

public class InsetsValues {
    public final runtime.MutableStateValue<Object> isAnimating = new runtime.MutableStateValue<>(false);
    public final RectRulers sourceRulers = new RectRulers();
    public final RectRulers targetRulers = new RectRulers();
    public Object currentInsets;
    public Object sourceInsets;
    public Object targetInsets;
    public Object maximumInsets;
}
