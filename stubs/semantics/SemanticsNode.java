// Stand-in for Compose's SemanticsNode: its id.
package semantics;

public class SemanticsNode {
    public int id;
}
