// Stand-in for the Yandex Mobile Ads banner size: holds the width it was asked for.
package com.yandex.mobile.ads.banner;

import android.content.Context;

public final class BannerAdSize {
    public final int widthDp;

    private BannerAdSize(int widthDp) {
        this.widthDp = widthDp;
    }

    public static BannerAdSize stickySize(Context context, int widthDp) {
        return new BannerAdSize(widthDp);
    }
}
