// Stand-in for Play services' ResultCallback.
package callbacks;

public interface ResultCallback {
    void onResult(results.StatusResult result);
}
