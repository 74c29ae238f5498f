// Stand-in for an AppMetrica internal task; nothing is reported here.
package io.appmetrica.analytics.impl;

public class ig {
    public static void a(jg owner, tg value) {
    }
}
