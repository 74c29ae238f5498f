// Stand-in for Compose's focus-event callback.
package listeners;

public interface FocusListener {
    void onFocusEvent(focus.FocusEvent event);
}
