// Stand-in for Compose's TextAlign (x2.k_2): 1 Left, 2 Right, 3 Center, 4 Justify, 5 Start, 6 End.
package x2;

public final class k_2 {
    public final int a;

    public k_2(int value) {
        this.a = value;
    }
}
