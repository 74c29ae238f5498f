// Stand-in for Compose's SnapshotStateObserver scope: the values invalidated and the callback told of each.
package snapshots;

public class ObservedScope {
    public final collections.ScatterSet invalidated = new collections.ScatterSet();
    public kotlin.jvm.functions.Function1<Object, Object> onChanged;
}
