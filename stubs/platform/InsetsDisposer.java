// Stand-in for the DisposableEffect result that releases a WindowInsetsHolder.
package platform;

public class InsetsDisposer {
    public final InsetsHolder holder;

    public InsetsDisposer(InsetsHolder holder) {
        this.holder = holder;
    }
}
