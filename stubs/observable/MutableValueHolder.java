// Stand-in for Compose's MutableState: a value.
package observable;

public class MutableValueHolder implements ValueHolder {
    public Object value;

    public MutableValueHolder(Object value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return value;
    }
}
