// Stand-in for kotlinx.serialization's descriptor hash: name and type parameters.
package hashing;

import java.util.Arrays;

public final class DescriptorHashing {
    private DescriptorHashing() {
    }

    public static int hashOf(descriptors.BuiltDescriptor descriptor, Object[] typeParameters) {
        return descriptor.serialName.hashCode() * 31 + Arrays.hashCode(typeParameters);
    }
}
