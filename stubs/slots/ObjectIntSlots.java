// Stand-in for androidx.collection's MutableObjectIntMap: keys, int values, a metadata word per eight slots.
package slots;

public class ObjectIntSlots {
    public Object[] keys = new Object[0];
    public int[] values = new int[0];
    public long[] metadata = {0x80808080808080FFL};

    /** Frees the slot: the key goes and its metadata byte becomes the deleted mark. */
    public void removeAt(int index) {
        keys[index] = null;
        int shift = (index & 7) << 3;
        // Unlike androidx, this stub neither lowers a size count nor writes the cloned metadata
        // byte.
        metadata[index >> 3] = (metadata[index >> 3] & ~(0xFFL << shift)) | (0xFEL << shift);
    }
}
