// Stand-in for the Yandex Mobile Ads feed request: holds the ad unit id.
package com.yandex.mobile.ads.feed;

public final class FeedAdRequestConfiguration {
    public final String adUnitId;

    FeedAdRequestConfiguration(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static final class Builder {
        private final String adUnitId;

        public Builder(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public FeedAdRequestConfiguration build() {
            return new FeedAdRequestConfiguration(adUnitId);
        }
    }
}
