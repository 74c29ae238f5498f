// Stand-in for ExoPlayer's ContentMetadataMutations: values to set.
package cache;

import java.nio.ByteBuffer;
import java.util.LinkedHashMap;
import java.util.Map;

public class ContentMetadataMutations {
    public final Map<String, byte[]> edited = new LinkedHashMap<>();

    public ContentMetadataMutations put(long value, String name) {
        edited.put(name, ByteBuffer.allocate(8).putLong(value).array());
        return this;
    }
}
