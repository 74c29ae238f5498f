/*
 * Menu that leads to either a custom channel calculator or the standard one, closing itself with a
 * slide animation on each choice. The banner lifecycle mirrors the other menus: it is set up after
 * the layout is inflated and destroyed before the superclass teardown.
 */
package com.taltara.ferronix.Roll;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.taltara.ferronix.R;

import app.ui.AdViewHelper;

import theme.ThemeHelper;

import base.BaseActivity;

public class ShvellerMenu extends BaseActivity {

    /**
     * Starts the custom calculator and finishes this menu, so the menu leaves the back stack.
     */
    public void btnCustom(View view) {
        Intent intent = new Intent(this, ShvellerCustomCalculate.class);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public void btnShvellerGost8240_97(View view) {
        Intent intent = new Intent(this, ShvellerGost8240_97.class);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Применяем тему
        ThemeHelper.apply(this);
        setContentView(R.layout.roll_menu_shveller);

        // Баннер
        AdViewHelper.deferBannerSetup(findViewById(R.id.bannerAdView));
    }

    @Override
    public final void onDestroy() {
        // The banner is destroyed before super.onDestroy() so it is released while the view is
        // still reachable.
        AdViewHelper.destroyBanner(findViewById(R.id.bannerAdView));
        super.onDestroy();
    }
}
