// Stand-in for OkHttp's exchange finder interface: finds a connection with its route planner.
package network;

public interface h_2 {
    de.o a() throws java.io.IOException;

    q_2 c();
}
