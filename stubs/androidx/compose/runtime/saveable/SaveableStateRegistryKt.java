// Stand-in for Compose's LocalSaveableStateRegistry: none is provided here.
package androidx.compose.runtime.saveable;

public final class SaveableStateRegistryKt {
    public static final Object LocalSaveableStateRegistry = "LocalSaveableStateRegistry";
}
