package app.feed;

import com.yandex.mobile.ads.feed.FeedAdEventListener;

/**
 * Listener of the ad feed under the converter screens.
 */
public final class FeedAdListener implements FeedAdEventListener {
}
