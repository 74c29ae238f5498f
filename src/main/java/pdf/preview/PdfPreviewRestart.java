/*
 * Wraps one of two preview composables as a Compose content lambda. Compose calls invoke with its
 * Composer, and the stored fields decide what is drawn and with which callback.
 */
package pdf.preview;

import android.graphics.Bitmap;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import q0.h_2;
import androidx.compose.runtime.Composer;

/**
 * Render lambda with two arms. switching_field picks the arm, and lookup and action are cast to
 * that arm's types, so a mismatched pair throws ClassCastException.
 */
public final class PdfPreviewRestart implements Function2 {
    /**
     * Set once in the constructor and final, so a given lambda always draws the same arm.
     */
    public final int switching_field;
    public final Function action;
    public final Object lookup;

    public PdfPreviewRestart(Object obj, Function action, int flags, int switching_field) {
        this.switching_field = switching_field;
        this.lookup = obj;
        this.action = action;
    }

    /**
     * Both arms return Unit.INSTANCE after drawing, so the lambda's result is always Unit.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        // Selects which preview composable this lambda renders.
        switch (this.switching_field) {
            case 0:
                String str = (String) this.lookup;
                Function0 onBack = (Function0) this.action;
                // Passes composer through, so this call draws into the same composition that
                // invoked the lambda; Gost823989Pdf reaches this arm with its title and back
                // action.
                PdfPreviewKt.PdfPreviewScreen(str, onBack, (Composer) composer, h_2.s(7));
                return Unit.INSTANCE;
            // Every value other than 0 lands here, so lookup must be a Bitmap and action a Function1.
            default:
                Bitmap bitmap = (Bitmap) this.lookup;
                Function1 onChange = (Function1) this.action;
                PdfPreviewKt.ZoomableBitmap(bitmap, onChange, (Composer) composer, h_2.s(49));
                return Unit.INSTANCE;
        }
    }
}
