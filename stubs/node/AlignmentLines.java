// Stand-in for Compose's AlignmentLines: the owner and the lines gathered.
package node;

import java.util.HashMap;
import java.util.Map;

public class AlignmentLines {
    public Object owner;
    public final Map<Object, Integer> gathered = new HashMap<>();

    public static void addAlignmentLine(AlignmentLines lines, Object line, int position, Coordinator coordinator) {
        lines.gathered.put(line, position);
    }

    /** No coordinator holds lines of its own here. */
    public Map<Object, Integer> alignmentLinesMap(Coordinator coordinator) {
        // Always empty, so positionFor is 0, while Compose returns the lines the coordinator's
        // measure result provides.
        return new HashMap<>();
    }

    public int positionFor(Coordinator coordinator, Object line) {
        Integer position = alignmentLinesMap(coordinator).get(line);
        return position == null ? 0 : position;
    }
}
