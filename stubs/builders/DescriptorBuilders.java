// Stand-in for kotlinx.serialization's buildSerialDescriptor: runs the builder action and builds the descriptor.
package builders;

import descriptors.BuiltDescriptor;
import descriptors.ElementDescriptor;

public final class DescriptorBuilders {
    private DescriptorBuilders() {
    }

    /**
     * The action gets the name instead of a builder, and no elements are recorded.
     */
    public static BuiltDescriptor build(String serialName, Object kind, ElementDescriptor[] typeParameters,
                                        kotlin.jvm.functions.Function1<Object, Object> builderAction) {
        builderAction.invoke(serialName);
        return new BuiltDescriptor(serialName, kind, typeParameters);
    }
}
