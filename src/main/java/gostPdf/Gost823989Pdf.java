/*
 * Opens the I-beam standard's PDF preview in Compose: onCreate hands setContent a
 * PdfPreviewRestart of kind 0 with the screen's title and a NullaryAction bound to this activity,
 * and Compose draws from that lambda.
 */
package gostPdf;

import android.os.Bundle;

import androidx.activity.compose.ComponentActivityKt;

import app.tasks.NullaryAction;
import base.BaseActivity;
import pdf.preview.PdfPreviewRestart;

import com.taltara.ferronix.R;

/** GOST 8239-89 (I-beams): shows page 0 of the bundled PDF with pinch zoom (PdfPreviewScreen). */
public class Gost823989Pdf extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs first, since setContent needs the activity's base setup to be done.
        super.onCreate(savedInstanceState);
        // PdfPreviewRestart kind 0 runs PdfPreviewScreen(title, onBack); back finishes this screen.
        ComponentActivityKt.setContent(this, null, new PdfPreviewRestart(getString(R.string.gost_8239_89_title), new NullaryAction(7, this), 0, 0));
    }
}
