// Stand-in for a Compose layout node: A() tells whether it is attached.
package d2;

public class g0_2 {
    public boolean attached;

    public boolean A() {
        return attached;
    }
}
