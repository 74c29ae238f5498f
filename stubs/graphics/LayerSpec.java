// Stand-in for a Compose graphics-layer property set.
package graphics;

public class LayerSpec {
    public float scaleX = 1f;
    public float scaleY = 1f;
    public float alpha = 1f;
    public float cameraDistance = 8f;
    /**
     * Zero here, not Compose's centre origin.
     */
    public long transformOrigin;
    public Object shape;
    public boolean clip;
    public long ambientShadowColor;
    public long spotShadowColor;
    public int compositingStrategy;
}
