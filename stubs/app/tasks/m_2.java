// Stand-in for a Compose gesture node.
package app.tasks;

public class m_2 {
}
