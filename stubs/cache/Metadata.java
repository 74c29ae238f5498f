// Stand-in for ExoPlayer's ContentMetadata.getContentLength: the "exo_len" value, -1 when unset.
package cache;

import java.nio.ByteBuffer;

public final class Metadata {
    private Metadata() {
    }

    public static long contentLength(DefaultMetadata metadata) {
        byte[] value = metadata.values.get("exo_len");
        return value == null ? -1L : ByteBuffer.wrap(value).getLong();
    }
}
