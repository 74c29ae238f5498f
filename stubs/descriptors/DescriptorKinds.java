// Stand-in for kotlinx.serialization's PolymorphicKind constants.
package descriptors;

public final class DescriptorKinds {
    private DescriptorKinds() {
    }

    public static final Object open = "OPEN";
}
