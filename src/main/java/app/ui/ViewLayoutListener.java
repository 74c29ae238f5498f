/*
 * Global-layout callbacks chosen by kind and applied to target, whose type kind decides. Kind 0
 * sizes and loads a Yandex banner once layout has run. Kind 1 hands a ConverterMenu's banner to
 * AdViewHelper.deferBannerSetup. The other kinds keep a shown menu popup in step with its anchor.
 * Kinds 0 and 1 unregister themselves, while the popup kinds stay registered.
 */
package app.ui;

import Converter.ConverterMenu;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.view.menu.CascadingMenuPopup;
import androidx.appcompat.view.menu.StandardMenuPopup;

import app.handler.MultiHandler;

import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;

public final class ViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    // 0 — настройка баннера, 1 — баннер ConverterMenu, 2 — CascadingMenuPopup, иначе — StandardMenuPopup
    public final int kind;
    /**
     * Must be a BannerAdView, ConverterMenu, CascadingMenuPopup or StandardMenuPopup to match
     * kind, or the cast fails with ClassCastException on the first layout.
     */
    public final Object target;

    public ViewLayoutListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onGlobalLayout() {
        switch (kind) {
            case 0: {
                BannerAdView adView = (BannerAdView) target;
                // Removed first so later layout passes do not resize and reload the banner again.
                adView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                Context ctx = adView.getContext();
                android.util.DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
                int w = adView.getWidth();
                // A width of 0 means the view has no measured size yet, so screen width is used,
                // e.g. 720 px at density 2.0 gives 360 dp for stickySize.
                int availableWidthPx = w == 0 ? dm.widthPixels : w;
                int availableWidthDp = Math.round(availableWidthPx / dm.density);
                adView.setAdSize(BannerAdSize.stickySize(ctx, availableWidthDp));
                adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
                adView.setVisibility(View.VISIBLE);
                adView.setBannerAdEventListener(new MultiHandler(12, adView));
                adView.loadAd(new AdRequest.Builder().build());
                break;
            }
            case 1: {
                ConverterMenu cm = (ConverterMenu) target;
                cm.adView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // deferBannerSetup registers a new kind-0 listener, so the banner is configured on
                // a later layout pass.
                AdViewHelper.deferBannerSetup(cm.adView);
                break;
            }
            case 2: {
                CascadingMenuPopup popup = (CascadingMenuPopup) target;
        java.util.ArrayList<CascadingMenuPopup.CascadingMenuInfo> displayedItems = popup.items;
        if (popup.isShowing() && !displayedItems.isEmpty()) {
            // Modal popups are left alone. Otherwise every open cascade level is shown again while
            // the anchor is visible, and the popup is dismissed once the anchor is gone or hidden.
            if (!displayedItems.get(0).menu.isModal()) {
                View anchor = popup.anchorView;
                if (anchor != null && anchor.isShown()) {
                    for (CascadingMenuPopup.CascadingMenuInfo item : displayedItems) {
                        item.menu.show();
                    }
                } else {
                    popup.dismiss();
                }
            }
        }
                break;
            }
            default: {
                StandardMenuPopup popup = (StandardMenuPopup) target;
        if (popup.isShowing() && !popup.menu.isModal()) {
            View anchor = popup.anchorView;
            if (anchor != null && anchor.isShown()) {
                popup.menu.show();
            } else {
                popup.dismiss();
            }
        }
            }
        }
    }
}
