// Stand-in for AppMetrica's id-sync controller; no requests are sent here.
package io.appmetrica.analytics.idsync.impl;

import io.appmetrica.analytics.idsync.internal.model.RequestConfig;

public class p_2 {
    public static void a(p_2 controller, RequestConfig config) {
    }

    public static void a(y_2 sender, p_2 controller) {
    }
}
