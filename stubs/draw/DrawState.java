// Stand-in for Compose's CanvasDrawScope.
package draw;

public class DrawState {
}
