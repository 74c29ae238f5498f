// Stand-in for Compose's graphics-layer factory interface.
package graphics;

public interface LayerFactory {
    void onTick(long tick);
}
