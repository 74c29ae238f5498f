// Stand-in for Compose's DerivedState.
package runtime;

public class DerivedValue {
}
