// Stand-in for AndroidX WindowInsetsCompat's implementation: n() tells whether the insets were consumed.
package w3;

public class l1_2 {
    public boolean consumed;

    public boolean n() {
        return consumed;
    }
}
