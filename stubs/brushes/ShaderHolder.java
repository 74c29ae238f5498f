// Stand-in for Compose's ShaderBrush state: the size it was drawn at.
package brushes;

public class ShaderHolder {
    public final runtime.MutableStateValue<Object> sizeState = new runtime.MutableStateValue<>(null);
}
