// Stand-in for OkHttp's route plan: one connection attempt, tried in steps.
package network;

public interface t_2 {
    boolean isReady();

    /** Connects TCP; the result names a follow-up plan or a failure, or neither. */
    CallResult c();

    /** Finishes the connection (TLS and the rest). */
    CallResult e();

    /** Hands over the connected connection. */
    de.o b();
}
