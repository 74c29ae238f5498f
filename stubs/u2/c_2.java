// Stand-in for Compose's Android text paragraph (u2.c_2), as PreviewLambda's typeface arm names it:
// b = its state, with f = the font family resolver and k = the last typeface result.
package u2;

public final class c_2 {
    public final State b = new State();

    public static final class State {
        public Object f;
        public Object k;
    }
}
