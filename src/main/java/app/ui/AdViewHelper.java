/*
 * Wires Yandex Ads SDK views into the UI: a feed ad bound to a RecyclerView, a banner whose setup
 * waits for layout, and banner teardown. Both setup methods first call DeviceUtils.isRestricted
 * and hide the view instead of loading when it returns true. deferBannerSetup only registers a
 * kind-0 ViewLayoutListener, which later sizes, configures and loads the banner. destroyBanner is
 * the counterpart used by dismiss handlers.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.device.DeviceUtils;
import app.feed.FeedAdListener;

import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.feed.FeedAd;
import com.yandex.mobile.ads.feed.FeedAdAdapter;
import com.yandex.mobile.ads.feed.FeedAdAppearance;
import com.yandex.mobile.ads.feed.FeedAdRequestConfiguration;

/**
 * Настройка баннеров и ленты рекламы Yandex Ads SDK.
 */
public abstract class AdViewHelper {

    /**
     * Уничтожить баннер, освобождая ресурсы Yandex Ads SDK.
     */
    public static void destroyBanner(BannerAdView banner) {
        // Accepts null, so callers can pass a static field that may already have been cleared.
        if (banner != null) banner.destroy();
    }

    /**
     * Настроить native/card ad Yandex Ads SDK в RecyclerView.
     * Создаёт FeedAd, FeedAdAdapter, FeedAdListener и устанавливает их на rv.
     */
    public static void setupFeedAd(RecyclerView rv) {
        if (rv == null) return;
        Context ctx = rv.getContext();
        if (DeviceUtils.isRestricted(ctx)) {
            rv.setVisibility(View.GONE);
            return;
        }
        try {
            android.util.DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
            int adWidthPx = dm.widthPixels;
            // Converts screen width to dp and leaves 32 dp of margin, e.g. 1080 px at density 2.75
            // gives 393 dp and a card width of 361 dp.
            int adWidthDp = Math.round(adWidthPx / dm.density);
            int feedWidthDp = adWidthDp - 32;

            FeedAdAppearance appearance = new FeedAdAppearance.Builder(feedWidthDp)
                    .setCardCornerRadius(12.0)
                    .build();

            FeedAdRequestConfiguration config = new FeedAdRequestConfiguration.Builder("YOUR_FEED_AD_UNIT_ID").build();
            FeedAd feedAd = new FeedAd.Builder(ctx, config, appearance).build();

            FeedAdListener listener = new FeedAdListener();

            FeedAdAdapter adapter = new FeedAdAdapter(feedAd);
            adapter.setEventListener(listener);

            // Replaces any layout manager set on rv earlier.
            rv.setLayoutManager(new LinearLayoutManager(rv.getContext()));
            rv.setAdapter(adapter);
            rv.setNestedScrollingEnabled(false);

            feedAd.preloadAd();
        } catch (Exception e) {
            // Any exception from the steps above hides the list, but steps already applied, such
            // as the adapter, are not undone.
            rv.setVisibility(View.GONE);
        }
    }

    /**
     * Отложить настройку баннера Yandex Ads SDK до окончания разметки
     * через GlobalLayoutListener.
     */
    public static void deferBannerSetup(BannerAdView banner) {
        if (banner == null) return;
        Context ctx = banner.getContext();
        if (DeviceUtils.isRestricted(ctx)) {
            banner.setVisibility(View.GONE);
            return;
        }
        ViewTreeObserver vto = banner.getViewTreeObserver();
        // Kind 0 makes the listener configure and load this banner on a global layout, then remove
        // itself.
        ViewLayoutListener listener = new ViewLayoutListener(0, banner);
        vto.addOnGlobalLayoutListener(listener);
    }
}
