/*
 * Dismiss handler selected by kind. Kinds 0 and 1 destroy the banner held in the static adView of
 * GostsList or MainMenu and clear that field, and any other value delegates to
 * AdsDialogHandler.handleDismiss.
 */
package app.ui;

import Control.GostsList;
import Control.MainMenu;

import android.content.DialogInterface;

import app.ads.AdsDialogHandler;

import com.yandex.mobile.ads.banner.BannerAdView;

/**
 * Обработчики onDismiss для диалогов
 */
public final class BannerDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;


    public BannerDismissListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onDismiss(DialogInterface d) {
        switch (kind) {
            case 0: {
                // Баннер будет уничтожен здесь
                BannerAdView adView = GostsList.adView;
                AdViewHelper.destroyBanner(adView);
                // After nulling, a repeated dismiss passes null to destroyBanner, which ignores
                // it.
                GostsList.adView = null;
                break;
            }
            case 1: {
                // Баннер будет уничтожен здесь
                BannerAdView adView = MainMenu.adView;
                AdViewHelper.destroyBanner(adView);
                MainMenu.adView = null;
                break;
            }
            default:
                AdsDialogHandler.handleDismiss(d);
        }
    }
}
