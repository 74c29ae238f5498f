// Stand-in for AppMetrica's id-sync request sender.
package io.appmetrica.analytics.idsync.impl;

public class y_2 {
}
