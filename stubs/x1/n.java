// Stand-in for Compose's PointerInputScope.
package x1;

public interface n {
}
