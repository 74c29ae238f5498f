// Stand-in for Compose's TraversableNode.TraverseDescendantsAction.
package node;

public enum TraversalAction {
    ContinueTraversal, SkipSubtreeAndContinueTraversal, CancelTraversal
}
