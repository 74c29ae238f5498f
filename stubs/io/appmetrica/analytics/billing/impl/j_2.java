// Stand-in for AppMetrica's billing product handler; no billing here, so it records nothing.
package io.appmetrica.analytics.billing.impl;

public class j_2 {
    public static void a(j_2 handler, io.appmetrica.analytics.billinginterface.internal.ProductInfo info) {
    }
}
