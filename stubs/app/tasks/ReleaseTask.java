// Stand-in for the suspend block that emits a press release for a clickable node.
package app.tasks;

public class ReleaseTask {
    public final ClickNode node;
    public final interaction.PressEvent event;
    public final int kind;

    public ReleaseTask(ClickNode node, interaction.PressEvent event, Object continuation, int kind) {
        this.node = node;
        this.event = event;
        this.kind = kind;
    }
}
