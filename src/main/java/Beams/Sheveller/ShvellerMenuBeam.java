/*
 * Shows a menu screen with a deferred banner ad and two handlers with the (View) signature used by
 * layout-declared clicks. One replaces this screen with the custom beam calculation, using a slide
 * transition. The other opens a bottom sheet that carries its own banner and an optional close
 * button. onDestroy releases the screen's banner before the activity is torn down.
 */
package Beams.Sheveller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import app.ui.AdViewHelper;

import beam.listeners.DialogCloseListener;
import beam.listeners.MenuDismissListener;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.taltara.ferronix.R;
import com.yandex.mobile.ads.banner.BannerAdView;

import theme.ThemeHelper;

import base.BaseActivity;

public class ShvellerMenuBeam extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeHelper.applyTheme(this);
        setContentView(R.layout.beam_menu_shveller);

        BannerAdView bannerAdView = findViewById(R.id.bannerAdView);
        AdViewHelper.deferBannerSetup(bannerAdView);
    }

    // переход к расчёту произвольной балки
    public void btnCustomShvellerBeam(View view) {
        startActivity(new Intent(ShvellerMenuBeam.this, ShvellerCustomBeamCalculate.class));
        finish();
        // Called right after startActivity and finish so that the slide animations replace the
        // default transition for this switch.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    // показывает лист с рекламным баннером
    public void btnShvellerGost8240_97Beam(View view) {
        // Создаём view листа
        View sheetView = getLayoutInflater().inflate(R.layout.layout_native_ad_sheet, null);
        // The sheet view is inflated with a null parent, so any layout params on its root are
        // ignored. The dialog then adopts it as content.
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(sheetView);

        // Кнопка закрытия
        Button btnClose = sheetView.findViewById(R.id.btnClose);
        // The close button is wired only if the sheet layout contains it; both listeners get the
        // index 1.
        if (btnClose != null) {
            btnClose.setOnClickListener(new DialogCloseListener(dialog, 1));
        }

        BannerAdView bannerAdView = sheetView.findViewById(R.id.bannerAdView);
        AdViewHelper.deferBannerSetup(bannerAdView);

        // Обработчик на закрытие
        dialog.setOnDismissListener(new MenuDismissListener(this, 1));
        dialog.show();
    }

    @Override
    public final void onDestroy() {
        // The banner is fetched again and destroyed before super.onDestroy, while the view
        // hierarchy is still attached.
        BannerAdView bannerAdView = findViewById(R.id.bannerAdView);
        AdViewHelper.destroyBanner(bannerAdView);
        super.onDestroy();
    }
}
