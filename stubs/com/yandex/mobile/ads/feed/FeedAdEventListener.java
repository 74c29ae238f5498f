// Stand-in for the Yandex Mobile Ads feed listener.
package com.yandex.mobile.ads.feed;

public interface FeedAdEventListener {
}
