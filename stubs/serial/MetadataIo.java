// Stand-in for ExoPlayer's metadata serialisation: count, then name, length and bytes of each value.
package serial;

import cache.DefaultMetadata;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

public final class MetadataIo {
    private MetadataIo() {
    }

    public static void write(DefaultMetadata metadata, DataOutputStream output) throws IOException {
        output.writeInt(metadata.values.size());
        for (Map.Entry<String, byte[]> entry : metadata.values.entrySet()) {
            output.writeUTF(entry.getKey());
            output.writeInt(entry.getValue().length);
            output.write(entry.getValue());
        }
    }

    public static DefaultMetadata read(DataInputStream input) throws IOException {
        int count = input.readInt();
        TreeMap<String, byte[]> values = new TreeMap<>();
        for (int i = 0; i < count; i++) {
            String name = input.readUTF();
            byte[] value = new byte[input.readInt()];
            // A negative length throws NegativeArraySizeException here, whereas ExoPlayer's reader
            // throws IOException.
            input.readFully(value);
            values.put(name, value);
        }
        return new DefaultMetadata(values);
    }
}
