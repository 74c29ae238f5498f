// Stand-in for OkHttp's RoutePlanner interface.
package network;

public interface CallPlanner {
}
