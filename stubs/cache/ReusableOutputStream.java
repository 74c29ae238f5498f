// Stand-in for ExoPlayer's ReusableBufferedOutputStream: a buffered stream that can be pointed at a new output.
package cache;

import java.io.BufferedOutputStream;
import java.io.OutputStream;

public class ReusableOutputStream extends BufferedOutputStream {
    public ReusableOutputStream(OutputStream out) {
        super(out);
    }

    /**
     * There is no check that the stream was closed first, unlike ExoPlayer.
     */
    public void reset(OutputStream out) {
        this.out = out;
        this.count = 0;
    }
}
