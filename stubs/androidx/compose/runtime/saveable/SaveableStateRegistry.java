// Stand-in for Compose's SaveableStateRegistry: consumeRestored(key) gives back a saved value.
package androidx.compose.runtime.saveable;

/**
 * Only consumeRestored here, while Compose's also saves and registers providers.
 */
public interface SaveableStateRegistry {
    Object consumeRestored(String key);
}
