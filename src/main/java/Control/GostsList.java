/*
 * Shows the standards list and starts the document screen of the tapped standard through one
 * shared helper. The helper plays a right-to-left slide and keeps this screen on the back stack.
 * The static adView belongs to the class rather than an instance, so it outlives any one list
 * screen until it is cleared.
 */
package Control;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.taltara.ferronix.R;
import com.yandex.mobile.ads.banner.BannerAdView;

import base.BaseActivity;
import gostPdf.Gost34028_2016_pdf;
import gostPdf.Gost823989Pdf;
import gostPdf.Gost8568_77_pdf;
import theme.ThemeHelper;

/**
 * The list of the GOST standards that have a screen; a tap opens the standard's document.
 */
public class GostsList extends BaseActivity {
    /** Banner of this screen's native-ad sheet; BannerDismissListener kind 0 destroys and clears it. */
    public static BannerAdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeHelper.apply(this);
        setContentView(R.layout.gosts_list);
    }

    public void btnGost8239_89_pdf(View view) {
        open(Gost823989Pdf.class);
    }

    public void btnGost8568_77_pdf(View view) {
        open(Gost8568_77_pdf.class);
    }

    public void btnGost34028_2016_pdf(View view) {
        open(Gost34028_2016_pdf.class);
    }

    /**
     * This screen is not finished here, so Back from a document returns to the list.
     */
    private void open(Class<?> screen) {
        startActivity(new Intent(this, screen));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
