// Stand-in for Compose's MutableVector of observed scopes: content and size.
package snapshots;

public class ScopeVector {
    public Object[] content = new Object[0];
    public int size;
}
