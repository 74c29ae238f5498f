// Stand-in for a holder of a Compose modifier.
package modifier;

public class ModifierHolder {
    public Object modifier;
}
