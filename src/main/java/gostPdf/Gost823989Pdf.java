package gostPdf;

import android.os.Bundle;

import base.BaseActivity;

/** GOST 8239-89 (I-beams): shows page 0 of the bundled PDF with pinch zoom. */
public class Gost823989Pdf extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
