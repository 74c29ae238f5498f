/*
 * Menu screen that routes to four calculators. Each button handler starts its target activity,
 * finishes this menu and plays a right-to-left slide. A banner is set up after the layout is
 * inflated and released in onDestroy.
 */
package com.taltara.ferronix.Roll;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.taltara.ferronix.R;

import app.ui.AdViewHelper;

import theme.ThemeHelper;

import base.BaseActivity;

public class ListMenu extends BaseActivity {

    /**
     * Every handler here follows the same order: start the target, finish this menu, then set the
     * slide animation.
     */
    public void btnGost8568_77chechevich(View view) {
        Intent intent = new Intent(this, ListGost8568_77_chechevich.class);
        startActivity(intent);
        finish();
        // Called right after startActivity/finish so the slide replaces the default transition for
        // this switch.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

    }

    public void btnGost8568_77romb(View view) {
        Intent intent = new Intent(this, ListGost8568_77_romb.class);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public void btnGost24045_94(View view) {
        Intent intent = new Intent(this, ListGost24045_94.class);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public void btnCustom(View view) {
        Intent intent = new Intent(this, ListCustom.class);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Применяем тему
        ThemeHelper.apply(this);
        setContentView(R.layout.roll_menu_list);

        // Баннер
        AdViewHelper.deferBannerSetup(findViewById(R.id.bannerAdView));
    }

    @Override
    public final void onDestroy() {
        // The banner is released before super.onDestroy(), while findViewById can still reach it.
        AdViewHelper.destroyBanner(findViewById(R.id.bannerAdView));
        super.onDestroy();
    }
}
