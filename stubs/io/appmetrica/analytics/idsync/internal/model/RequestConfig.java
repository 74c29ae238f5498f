// Stand-in for AppMetrica's id-sync RequestConfig.
package io.appmetrica.analytics.idsync.internal.model;

public class RequestConfig {
}
