// TEMPORARY scaffold, not a stand-in: lets the screens compile before the real app/ui/AdViewHelper.java
// (whose ViewLayoutListener needs the converter menu and the library code) enters the build. It is
// deleted in the commit that takes app/ui/AdViewHelper.java into the build.
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.yandex.mobile.ads.banner.BannerAdView;

public abstract class AdViewHelper {
    public static void destroyBanner(BannerAdView banner) {
    }

    public static void setupFeedAd(RecyclerView rv) {
    }

    public static void deferBannerSetup(BannerAdView banner) {
    }
}
