// Stand-in for Compose's root LayoutNode: hit-tests its children (it has none here).
package node;

public class RootNode {
    public void hitTest(long position, HitResult result, boolean isTouch, boolean isInLayer) {
    }
}
