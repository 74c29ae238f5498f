// Stand-in for the Yandex Mobile Ads load error: a code and a description.
package com.yandex.mobile.ads.common;

public class AdRequestError {
    public final int code;
    public final String description;

    public AdRequestError(int code, String description) {
        this.code = code;
        this.description = description;
    }
}
