// Stand-in for Compose's DrawChildContainer.
package container;

public interface LayerContainer {
}
