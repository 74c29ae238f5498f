// Stand-in for OkHttp's Http2Connection: a frame writer and close().
package http2;

import java.io.IOException;

public class MultiplexedConnection {
    public static class Writer {
        public void ping(int payload1, int payload2, boolean ack) throws IOException {
        }
    }

    public Writer writer = new Writer();
    public boolean closed;
    public StreamError closeCode;

    public void close(StreamError connectionCode, StreamError streamCode, IOException cause) {
        // This only records the code, while OkHttp also sends GOAWAY and closes the streams and
        // socket.
        closed = true;
        closeCode = connectionCode;
    }
}
