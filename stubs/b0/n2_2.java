// Stand-in for a Compose pointer-input node's state: t tells whether its input job should start.
package b0;

public class n2_2 {
    public boolean t;
}
