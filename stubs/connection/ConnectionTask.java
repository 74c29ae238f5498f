// Stand-in for a connection task: its result and its lazily made connection.
package connection;

import java.util.concurrent.CompletableFuture;

public class ConnectionTask {
    public final CompletableFuture<Object> result = new CompletableFuture<>();
    public kotlin.Lazy<Object> lazyConnection;
}
