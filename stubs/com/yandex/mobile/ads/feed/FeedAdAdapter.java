// Stand-in for the Yandex Mobile Ads feed adapter: no ad network is reached, so it holds no ads.
package com.yandex.mobile.ads.feed;

import androidx.recyclerview.widget.RecyclerView;

public final class FeedAdAdapter extends RecyclerView.Adapter {
    private FeedAdEventListener listener;

    public FeedAdAdapter(FeedAd feedAd) {
    }

    public void setEventListener(FeedAdEventListener listener) {
        this.listener = listener;
    }
}
