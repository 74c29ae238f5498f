// Stand-in for Compose's WindowInsetsRulers: current and maximum rulers.
package app.dispatch;

public class InsetsRulerGroup {
    public final RectRulers current = new RectRulers();
    public final RectRulers maximum = new RectRulers();
}
