// Stand-in for Kotlin's Ref.ObjectRef-style holder: a value.
package holders;

public class ObjectHolder {
    public Object value;
}
