// Stand-in for Compose's NodeCoordinator: the coordinator wrapping it.
package node;

public class Coordinator {
    public Coordinator wrappedBy;
}
