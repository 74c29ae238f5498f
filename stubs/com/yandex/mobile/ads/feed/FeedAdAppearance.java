// Stand-in for the Yandex Mobile Ads feed appearance: card width and corner radius.
package com.yandex.mobile.ads.feed;

public final class FeedAdAppearance {
    public final int cardWidthDp;
    public final Double cornerRadius;

    FeedAdAppearance(int cardWidthDp, Double cornerRadius) {
        this.cardWidthDp = cardWidthDp;
        this.cornerRadius = cornerRadius;
    }

    public static final class Builder {
        private final int cardWidthDp;
        private Double cornerRadius;

        public Builder(int cardWidthDp) {
            this.cardWidthDp = cardWidthDp;
        }

        public Builder setCardCornerRadius(Double radius) {
            cornerRadius = radius;
            return this;
        }

        public FeedAdAppearance build() {
            return new FeedAdAppearance(cardWidthDp, cornerRadius);
        }
    }
}
