/*
 * Runs the I-beam menu screen. It sets up a banner ad when the screen is created and destroys it
 * when the screen is destroyed. Three standard-selection buttons each open the same bottom sheet
 * containing another banner. A separate button replaces this menu with the custom beam calculator,
 * using a slide animation.
 */
package Beams.Dvutavr;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import beam.listeners.DialogCloseListener;
import beam.listeners.MenuDismissListener;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.taltara.ferronix.R;

import app.ui.AdViewHelper;

import theme.ThemeHelper;

import base.BaseActivity;

public class DvutavrMenuBeam extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeHelper.apply(this);
        setContentView(R.layout.beam_menu_dvutavr);

        AdViewHelper.deferBannerSetup(findViewById(R.id.bannerAdView));
    }

    @Override
    public final void onDestroy() {
        // The banner is released before super.onDestroy, while the view can still be found.
        AdViewHelper.destroyBanner(findViewById(R.id.bannerAdView));
        super.onDestroy();
    }

    public void btnGost8239_89_beam(View v) {
        showNativeAdSheet();
    }

    public void btnGost26020_83_beam(View v) {
        showNativeAdSheet();
    }

    public void btnGost57837_2017_beam(View v) {
        showNativeAdSheet();
    }

    public final void showNativeAdSheet() {
        // It is inflated with no parent because BottomSheetDialog.setContentView attaches it.
        View sheetView = getLayoutInflater().inflate(R.layout.layout_native_ad_sheet, null);
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(sheetView);

        Button btnClose = sheetView.findViewById(R.id.btnClose);
        // The close button is optional in the sheet layout, so the sheet still opens without one.
        if (btnClose != null) {
            btnClose.setOnClickListener(new DialogCloseListener(dialog, DEFAULT_INDEX));
        }

        AdViewHelper.deferBannerSetup(sheetView.findViewById(R.id.bannerAdView));
        // The dismiss listener runs however the sheet closes, whether by the close button, a swipe
        // or the back key.
        dialog.setOnDismissListener(new MenuDismissListener(this, DEFAULT_INDEX));
        dialog.show();
    }
    public static final int DEFAULT_INDEX = 0;

    public void btnCustomDvutavr_beam(View view) {
        Intent intent = new Intent(DvutavrMenuBeam.this, DvutavrCustomBeamCalculate.class);
        startActivity(intent);
        // The transition is set right after startActivity and finish so the slide animation
        // replaces the default one.
        finish();
        // Анимация перехода на другой экран
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
