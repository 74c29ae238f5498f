// Stand-in for a load result: the value and whether the job was still active.
package loading;

public class LoadResult {
    public final Object value;
    public final boolean active;

    public LoadResult(Object value, boolean active) {
        this.value = value;
        this.active = active;
    }
}
