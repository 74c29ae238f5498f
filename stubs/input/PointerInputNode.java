// Stand-in for Compose's pointer-input node: a pointer-input scope with its handler.
package input;

public class PointerInputNode implements x1.n {
    public androidx.compose.ui.input.pointer.PointerInputEventHandler handler;
}
