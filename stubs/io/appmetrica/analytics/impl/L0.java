// Stand-in for AppMetrica's plugin error reporter; nothing is reported here.
package io.appmetrica.analytics.impl;

import io.appmetrica.analytics.plugins.PluginErrorDetails;

public class L0 {
    public static void a(L0 reporter, PluginErrorDetails details) {
    }
}
