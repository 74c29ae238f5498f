// Stand-in for kotlinx.serialization's descriptor bound to a class.
package descriptors;

public class ClassBoundDescriptor implements ElementDescriptor {
    public final BuiltDescriptor original;
    public final Object kClass;

    public ClassBoundDescriptor(BuiltDescriptor original, Object kClass) {
        this.original = original;
        this.kClass = kClass;
    }
}
