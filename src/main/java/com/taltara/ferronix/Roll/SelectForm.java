/*
 * Navigation hub. Each button handler passes a screen class to open, which starts that screen,
 * closes the hub and plays a slide transition. onCreate sets up the banner with deferral and
 * onDestroy releases it, so every hub instance frees its banner when it closes.
 */
package com.taltara.ferronix.Roll;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.taltara.ferronix.R;

import app.ui.AdViewHelper;

import theme.ThemeHelper;

import base.BaseActivity;

/**
 * The rolled-metal hub: opens the sheet, profile and channel menus and the calculators that no
 * menu opens. Each handler closes the hub after opening the next screen, as the menus do.
 */
public class SelectForm extends BaseActivity {

    public void btnBack(View view) {
        // This only closes the hub; unlike the other handlers it starts nothing.
        finish();
    }

    public void btnListMenu(View view) {
        open(ListMenu.class);
    }

    public void btnProfileMenu(View view) {
        open(ProfileMenu.class);
    }

    public void btnShvellerMenu(View view) {
        open(ShvellerMenu.class);
    }

    public void btnCircle(View view) {
        open(CircleCalculate.class);
    }

    public void btnCirclePipe(View view) {
        open(CirclePipeCalculate.class);
    }

    public void btnCorner(View view) {
        open(CornerCalculate.class);
    }

    public void btnShestigrannik(View view) {
        open(ShestigrannikCalculate.class);
    }

    public void btnArmatura(View view) {
        open(ArmaturaCalculate.class);
    }

    public void btnProfilePipe(View view) {
        open(ProfilePipeCalculate.class);
    }

    public void btnDvutavrCustom(View view) {
        open(DvutavrCustomCalculate.class);
    }

    public void btnDvutavrGost8239_89(View view) {
        open(DvutavrGost8239_89.class);
    }

    public void btnDvutavrGost26020_83(View view) {
        open(DvutavrGost26020_83.class);
    }

    public void btnDvutavrGost57837_2017(View view) {
        open(DvutavrGost57837_2017.class);
    }

    private void open(Class<?> screen) {
        startActivity(new Intent(this, screen));
        finish();
        // Called right after startActivity and finish, so the slide-in-right and slide-out-left
        // pair replaces the default animation for this switch.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeHelper.apply(this);
        setContentView(R.layout.roll_select_form);
        AdViewHelper.deferBannerSetup(findViewById(R.id.bannerAdView));
    }

    @Override
    public final void onDestroy() {
        // The banner is released before super.onDestroy, while the view can still be found in this
        // activity's layout.
        AdViewHelper.destroyBanner(findViewById(R.id.bannerAdView));
        super.onDestroy();
    }
}
