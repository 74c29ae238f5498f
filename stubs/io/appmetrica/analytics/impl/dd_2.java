// Stand-in for an AppMetrica internal list handler; nothing is reported here.
package io.appmetrica.analytics.impl;

import java.util.List;

public class dd_2 {
    public static void a(dd_2 handler, List list) {
    }
}
