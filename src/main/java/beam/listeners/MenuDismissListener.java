/*
 * Cleans up advertising when a menu sheet closes. Types 0 and 1 look up bannerAdView inside the
 * dismissed dialog and pass it to AdViewHelper.destroyBanner. Any other type casts the activity to
 * ConverterMenu and hands it to ConverterMenu.destroyWithAds.
 */
package beam.listeners;

import Beams.Dvutavr.DvutavrMenuBeam;
import Beams.Sheveller.ShvellerMenuBeam;

import Converter.ConverterMenu;

import android.content.DialogInterface;

import com.taltara.ferronix.R;
import com.yandex.mobile.ads.banner.BannerAdView;

import base.BaseActivity;
import app.ui.AdViewHelper;

public final class MenuDismissListener implements DialogInterface.OnDismissListener {
    public final int type; public final BaseActivity activity;
    public MenuDismissListener(BaseActivity activity, int type) {
        this.type = type; this.activity = activity; }
    /**
     * The dialog is cast to android.app.Dialog to reach findViewById, since DialogInterface has no
     * such method.
     */
    @Override public final void onDismiss(DialogInterface dialog) { switch (
            type) { case 0: DvutavrMenuBeam dm = (DvutavrMenuBeam) this.activity;
            // The sheet's banner is destroyed whenever the sheet is dismissed.
            BannerAdView bav = (BannerAdView) ((android.app.Dialog) dialog).findViewById(R.id.bannerAdView);
            AdViewHelper.destroyBanner(bav); break; case 1:
                ShvellerMenuBeam sm = (ShvellerMenuBeam) this.activity; BannerAdView bav1 =
                        (BannerAdView) ((android.app.Dialog) dialog).findViewById(R.id.bannerAdView); AdViewHelper.destroyBanner(
                        bav1); break; default: ConverterMenu.destroyWithAds(
                        (ConverterMenu) this.activity); break; } } }
