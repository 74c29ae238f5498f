// Stand-in for Compose's MutableFloatState (q0.t0_2): h() reads, i(v) writes. A read during a pass
// subscribes that composer; a write of a new value makes it compose again.
package q0;

public final class t0_2 {
    private float value;
    private k_2 reader;

    public t0_2(float value) {
        this.value = value;
    }

    public float h() {
        if (k_2.current != null) reader = k_2.current;
        return value;
    }

    public void i(float value) {
        if (value == this.value) return;
        this.value = value;
        if (reader != null) reader.invalidate();
    }
}
