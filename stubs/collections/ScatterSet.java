// Stand-in for androidx.collection's MutableScatterSet: slots in elements, one metadata word per eight
// slots (a low byte under 0x80 marks a used slot); it starts empty.
package collections;

import java.util.Arrays;

public class ScatterSet {
    public Object[] elements = new Object[0];
    public long[] metadata = {0x80808080808080FFL};

    public void clear() {
        Arrays.fill(elements, null);
        Arrays.fill(metadata, 0x80808080808080FFL);
    }
}
