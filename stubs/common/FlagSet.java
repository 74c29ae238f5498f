// Stand-in for Media3's FlagSet (and its builder): a set of int flags; build() gives a copy.
package common;

import java.util.BitSet;

public class FlagSet {
    private final BitSet flags = new BitSet();

    public void add(int flag) {
        flags.set(flag);
    }

    public boolean contains(int flag) {
        return flags.get(flag);
    }

    public FlagSet build() {
        FlagSet copy = new FlagSet();
        copy.flags.or(flags);
        return copy;
    }
}
