// Stand-in for Compose's FocusState.
package focus;

public class FocusEvent {
    public boolean isFocused;
}
