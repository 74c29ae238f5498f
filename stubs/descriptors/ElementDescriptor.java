// Stand-in for kotlinx.serialization's SerialDescriptor of an element.
package descriptors;

public interface ElementDescriptor {
}
