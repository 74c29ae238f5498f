// Stand-in for the Yandex Mobile Ads banner view: no ad network is reached, so it loads nothing and
// shows a plain grey placeholder strip.
package com.yandex.mobile.ads.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.yandex.mobile.ads.common.AdRequest;

public class BannerAdView extends View {
    private BannerAdSize adSize;
    private String adUnitId;
    private BannerAdEventListener listener;

    public BannerAdView(Context context) {
        this(context, null);
    }

    public BannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF9E9E9E);
        setMinimumHeight(Math.round(50 * context.getResources().getDisplayMetrics().density));
    }

    /** A placeholder strip: under wrap_content it is its minimum height, the width as given. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    public void setAdSize(BannerAdSize size) {
        adSize = size;
    }

    public void setAdUnitId(String id) {
        adUnitId = id;
    }

    /**
     * The listener is stored but never called, while the real view reports load results to it.
     */
    public void setBannerAdEventListener(BannerAdEventListener l) {
        listener = l;
    }

    /** No ad network here: nothing is loaded and the placeholder stays. */
    public void loadAd(AdRequest request) {
    }

    public void destroy() {
        listener = null;
    }
}
