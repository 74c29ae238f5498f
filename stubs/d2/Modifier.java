// Stand-in for Compose's Modifier: an immutable set of the view properties the app's screens use
// (fill width/height, background, padding, transformable, vertical scroll), put on a view by applyTo.
package d2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Modifier {
    public static final Modifier EMPTY = new Modifier(new LinkedHashMap<>());

    private final Map<String, Object> parts;

    private Modifier(Map<String, Object> parts) {
        this.parts = parts;
    }

    public Modifier with(String key, Object value) {
        Map<String, Object> copy = new LinkedHashMap<>(parts);
        copy.put(key, value);
        return new Modifier(copy);
    }

    /** Puts the properties on view; returns the view to place in the parent. */
    public View applyTo(View view) {
        float dp = view.getResources().getDisplayMetrics().density;
        Object background = parts.get("background");
        if (background != null) view.setBackgroundColor((int) (long) (Long) background);
        int[] padding = (int[]) parts.get("padding");
        if (padding != null) {
            int v = Math.round(padding[0] * dp), h = Math.round(padding[1] * dp);
            view.setPadding(h, v, h, v);
        }
        View outer = view;
        if (parts.containsKey("scroll")) {
            ScrollView scroll;
            if (view.getParent() instanceof ScrollView) {
                scroll = (ScrollView) view.getParent();
            } else {
                scroll = new ScrollView(view.getContext());
                scroll.setFillViewport(true);
                scroll.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            outer = scroll;
        }
        androidx.compose.foundation.gestures.DefaultTransformableState transform = (androidx.compose.foundation.gestures.DefaultTransformableState) parts.get("transform");
        if (transform != null) outer.setOnTouchListener(transform.listener(view.getContext()));
        int width = parts.containsKey("width") ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        // In a column, a node that fills the height takes the room left by the others.
        outer.setLayoutParams(parts.containsKey("height")
                ? new LinearLayout.LayoutParams(width, 0, 1f)
                : new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        return outer;
    }
}
