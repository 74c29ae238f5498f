// Stand-in for the Yandex Mobile Ads banner listener; the given code implements none of its callbacks.
package com.yandex.mobile.ads.banner;

public interface BannerAdEventListener {
}
