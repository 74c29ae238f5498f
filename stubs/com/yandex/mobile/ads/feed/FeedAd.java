// Stand-in for the Yandex Mobile Ads feed: no ad network is reached, so preloading yields no ads.
package com.yandex.mobile.ads.feed;

import android.content.Context;

public final class FeedAd {
    FeedAd() {
    }

    public void preloadAd() {
    }

    public static final class Builder {
        public Builder(Context context, FeedAdRequestConfiguration config, FeedAdAppearance appearance) {
        }

        public FeedAd build() {
            return new FeedAd();
        }
    }
}
