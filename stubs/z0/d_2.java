// Stand-in for Compose's composition-local value provider marker.
package z0;

public interface d_2 {
}
