// Stand-in for an AppMetrica internal task owner; nothing is reported here.
package io.appmetrica.analytics.impl;

public class jg {
    public static void b(tg value, Throwable failure) {
    }
}
