// Stand-in for Compose's translation response store.
package cache;

public class LongKeyedStore {
}
