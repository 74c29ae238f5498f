// Stand-in for a Compose gesture block (a suspend lambda) over a gesture node.
package a0;

public class l_2 {
    public final app.tasks.m_2 node;

    public l_2(app.tasks.m_2 node, Object continuation, int kind) {
        this.node = node;
    }
}
