// Stand-in for Compose's text node: its layout cache.
package textfield;

public class FieldNode {
    public Object layoutCache;
}
