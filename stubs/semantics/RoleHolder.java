// Stand-in for a holder of a Compose semantics role.
package semantics;

public class RoleHolder {
    public int role;
}
