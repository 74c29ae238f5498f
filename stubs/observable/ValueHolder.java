// Stand-in for Compose's State: a value.
package observable;

public interface ValueHolder {
    Object getValue();
}
