// Stand-in for an ExoPlayer analytics listener call (kind picks the event).
package dispatch;

public class ListenerAction {
    public final int kind;

    public ListenerAction(int kind) {
        this.kind = kind;
    }
}
