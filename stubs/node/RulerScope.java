// Stand-in for Compose's ruler-providing placement scope: its owner, the captured position and size, provided values.
package node;

import java.util.HashMap;
import java.util.Map;

public class RulerScope {
    public static class LayoutDelegate {
        public boolean invalidated;

        public void invalidate() {
            invalidated = true;
        }
    }

    public static class LayoutNode {
        public final LayoutDelegate layoutDelegate = new LayoutDelegate();
    }

    public interface Coordinates {
        long localToRoot(long offset);

        long size();
    }

    public interface Owner {
        Coordinates coordinates();

        LayoutNode layoutNode();
    }

    public boolean rulersProvided;
    public Owner owner;
    public long position = 9223372034707292159L;
    public long size;
    public final Map<Object, Float> values = new HashMap<>();

    public void provide(Object ruler, float value) {
        values.put(ruler, value);
    }
}
