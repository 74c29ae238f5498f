// Stand-in for Compose's MutableFloatState: getFloatValue() reads, setFloatValue(v) writes. A read during a pass
// subscribes that composer; a write of a new value makes it compose again.
package androidx.compose.runtime;

public final class MutableFloatState {
    private float value;
    private Composer reader;

    public MutableFloatState(float value) {
        this.value = value;
    }

    public float getFloatValue() {
        // Keeps only the last composer that read the value, while Compose tracks every reader
        // through snapshots.
        if (Composer.current != null) reader = Composer.current;
        return value;
    }

    public void setFloatValue(float value) {
        if (value == this.value) return;
        this.value = value;
        if (reader != null) reader.invalidate();
    }
}
