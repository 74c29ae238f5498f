// Stand-in for an AndroidX lifecycle observer bound to its owner.
package screens;

public class ScreenObserver {
    public final int kind;
    public final ScreenOwner owner;

    public ScreenObserver(int kind, ScreenOwner owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
