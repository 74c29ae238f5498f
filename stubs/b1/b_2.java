// Stand-in for rememberSaveable's holder (b1.b_2): e = the value, f = the inputs it was made for.
package b1;

public final class b_2 {
    public Object e;
    public Object[] f;

    public b_2(Object saver, c_2 registry, String key, Object value, Object[] inputs) {
        this.e = value;
        this.f = inputs;
    }
}
