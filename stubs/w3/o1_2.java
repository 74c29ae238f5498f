// Stand-in for AndroidX WindowInsetsCompat: its implementation a and the top system inset d().
package w3;

public class o1_2 {
    public final l1_2 a = new l1_2();
    public final int top;

    public o1_2(int top) {
        this.top = top;
    }

    public int d() {
        return top;
    }
}
