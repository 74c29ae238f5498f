// Stand-in for Compose foundation's gesture modifiers (b0.l2_2). h: tap-gesture detection; no gestures
// reach it here, so it returns at once. m: the transformable modifier; pinch gestures on the view go to
// the DefaultTransformableState.
package b0;

public final class l2_2 {
    private l2_2() {
    }

    public static void h(x1.n scope, a0.l_2 block) {
    }

    public static d2.Modifier m(d2.Modifier modifier, androidx.compose.foundation.gestures.DefaultTransformableState state) {
        return modifier.with("transform", state);
    }
}
