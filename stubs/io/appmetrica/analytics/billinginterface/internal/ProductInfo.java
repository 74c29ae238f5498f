// Stand-in for AppMetrica's billing ProductInfo.
package io.appmetrica.analytics.billinginterface.internal;

public class ProductInfo {
}
