// Stand-in for rememberSaveable's holder: the value and the inputs it was made for.
package androidx.compose.runtime.saveable;

public final class SaveableHolder {
    public Object value;
    public Object[] inputs;

    /**
     * Saver, registry and key are dropped, so the value is never saved, unlike Compose's holder.
     */
    public SaveableHolder(Object saver, SaveableStateRegistry registry, String key, Object value, Object[] inputs) {
        this.value = value;
        this.inputs = inputs;
    }
}
