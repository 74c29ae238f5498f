// Stand-in for an AppMetrica internal value type.
package io.appmetrica.analytics.impl;

public class V {
}
