// Stand-in for Compose's DrawModifierNode.
package drawing;

public class DrawNode {
}
