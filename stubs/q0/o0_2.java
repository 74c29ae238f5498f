// Stand-in for Compose's MutableState (q0.o0_2): a value holder.
package q0;

public final class o0_2 {
    private Object value;

    public o0_2(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
