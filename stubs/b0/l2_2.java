// Stand-in for Compose foundation's transformable modifier (b0.l2_2.m): pinch gestures on the view
// go to the TransformableState (b0.p_2).
package b0;

public final class l2_2 {
    public static d2.Modifier m(d2.Modifier modifier, p_2 state) {
        return modifier.with("transform", state);
    }
}
