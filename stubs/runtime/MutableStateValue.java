// Stand-in for Compose's MutableState: a value.
package runtime;

public class MutableStateValue<T> {
    private T value;

    public MutableStateValue(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
