// Stand-in for RecyclerView's StaggeredGridLayoutManager; lays out nothing, so it finds no gaps.
package androidx.recyclerview.widget;

public class StaggeredGridLayoutManager {
    public boolean checkForGaps() {
        return false;
    }
}
