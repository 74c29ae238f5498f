/*
 * Contract for a call: CallTask invokes connect, and FailedCall implements every method.
 */
package network;

public interface Call {
    Call retry();

    Connection complete();

    CallResult connect();

    void cancel();

    CallResult connectNext();

    boolean isReady();
}
