// Stand-in for an AppMetrica internal reporter; nothing is reported here.
package io.appmetrica.analytics.impl;

public class Eb {
    public static void a(Eb reporter, V value) {
    }
}
