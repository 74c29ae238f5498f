// Stand-in for Compose foundation's DefaultTransformableState (what rememberTransformableState makes): a two-finger pinch on the view
// reports its zoom factor (pan Offset.Zero, rotation 0) to onTransformation.
package androidx.compose.foundation.gestures;

import android.content.Context;
import android.view.ScaleGestureDetector;
import android.view.View;

import b0.o2_2;

public final class DefaultTransformableState {
    private final o2_2 onTransformation;
    private View.OnTouchListener listener;

    public DefaultTransformableState(o2_2 onTransformation) {
        this.onTransformation = onTransformation;
    }

    public View.OnTouchListener listener(Context context) {
        if (listener == null) {
            ScaleGestureDetector detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector d) {
                    // Only zoom is reported, and pan and rotation are always zero, unlike Compose,
                    // which also tracks pan and rotation.
                    onTransformation.invoke(d.getScaleFactor(), 0L, 0f);
                    return true;
                }
            });
            listener = (v, event) -> {
                detector.onTouchEvent(event);
                return event.getPointerCount() > 1;
            };
        }
        return listener;
    }
}
