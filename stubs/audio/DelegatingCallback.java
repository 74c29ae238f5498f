// Stand-in for a callback that hands work to its owner; fail() records the failure.
package audio;

public class DelegatingCallback {
    public Object owner;
    public Exception failure;

    public void fail(Exception e) {
        failure = e;
    }
}
