// Stand-in for kotlinx.serialization's PolymorphicSerializer: its base class.
package serial;

public class PolySerializer {
    public final Object baseClass;

    public PolySerializer(Object baseClass) {
        this.baseClass = baseClass;
    }
}
