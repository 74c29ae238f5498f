// Stand-in for a coroutine-side connection: close() closes it.
package connection;

public class Connection {
    public boolean closed;

    public void close() {
        closed = true;
    }
}
