// Stand-in for Play services' Status: a status code.
package results;

public class StatusResult {
    public final int statusCode;

    public StatusResult(int statusCode) {
        this.statusCode = statusCode;
    }
}
