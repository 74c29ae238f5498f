// Stand-in for kotlinx.serialization's built SerialDescriptor: name, kind, type parameters.
package descriptors;

public class BuiltDescriptor implements ElementDescriptor {
    public final String serialName;
    public final Object kind;
    public final ElementDescriptor[] typeParameters;

    public BuiltDescriptor(String serialName, Object kind, ElementDescriptor[] typeParameters) {
        this.serialName = serialName;
        this.kind = kind;
        this.typeParameters = typeParameters;
    }
}
