// Stand-in for Compose's MutableState: a value holder.
package androidx.compose.runtime;

public final class MutableState {
    private Object value;

    public MutableState(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        // No recomposition follows, unlike a write to Compose's state.
        this.value = value;
    }
}
