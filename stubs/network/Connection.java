// Stand-in for OkHttp's RealConnection (a connected connection).
package network;

public class Connection {
}
