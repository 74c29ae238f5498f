// Stand-in for Compose's insets-ruler node: the view whose insets listener it reads.
package platform;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InsetsRulerNode {
    public static class InsetsListener {
        public final List<Object> rulerUsers = new ArrayList<>();
        public final Map<Object, Object> insetsValues = new HashMap<>();
        public final RectVector cutoutRects = new RectVector();
        public final List<Object> cutoutRulers = new ArrayList<>();
    }

    public static class HostView {
        private final InsetsListener listener = new InsetsListener();

        public InsetsListener getInsetsListener() {
            return listener;
        }
    }

    public final HostView view = new HostView();
}
