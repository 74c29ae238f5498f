/*
 * Exposes findConnection and getPlanner, which return a Connection and a CallPlanner.
 */
package network;

public interface RetryCall {
    Connection findConnection();

    CallPlanner getPlanner();
}
