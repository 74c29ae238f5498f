// Stand-in for androidx RecyclerView (not served by a reachable registry): a view group that holds
// its adapter and layout manager. The only adapter set here is the ad feed's, which has no items.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RecyclerView extends FrameLayout {
    private Adapter adapter;
    private LayoutManager layoutManager;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public void setAdapter(Adapter adapter) {
        // Only stored, so no views are created, unlike RecyclerView, which binds the adapter's
        // items into child views.
        this.adapter = adapter;
    }

    public abstract static class Adapter {
    }

    public abstract static class LayoutManager {
    }
}
