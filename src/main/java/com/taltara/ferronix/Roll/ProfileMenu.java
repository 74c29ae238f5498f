/*
 * Menu that opens one of two profile calculators, finishing itself and sliding right-to-left on
 * each choice. A banner is deferred after inflation and destroyed when the activity ends.
 */
package com.taltara.ferronix.Roll;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.taltara.ferronix.R;

import app.ui.AdViewHelper;

import theme.ThemeHelper;

import base.BaseActivity;

public class ProfileMenu extends BaseActivity {

    /**
     * Finishing the menu means Back from the calculator does not return to it.
     */
    public void btnPriamiugolniyProfile(View view) {
        Intent intent = new Intent(this, PryamougolniyProfileCalculate.class);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public void btnSquareProfile(View view) {
        Intent intent = new Intent(this, SquareProfileCalculate.class);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Применяем тему
        ThemeHelper.apply(this);
        setContentView(R.layout.roll_menu_profile);

        // Баннер
        AdViewHelper.deferBannerSetup(findViewById(R.id.bannerAdView));
    }

    @Override
    public final void onDestroy() {
        // The banner view is looked up again here because no field keeps it between onCreate and
        // onDestroy.
        AdViewHelper.destroyBanner(findViewById(R.id.bannerAdView));
        super.onDestroy();
    }
}
