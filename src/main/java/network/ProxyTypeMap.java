/*
 * Builds a table from Proxy.Type ordinal to a case number: DIRECT maps to 1, HTTP to 2, and any
 * other type stays 0.
 */
package network;

import java.net.Proxy;

public abstract class ProxyTypeMap {
    // Maps each proxy type to its switch case index.
    public static final int[] $SwitchMap$java$net$Proxy$Type;

    static {
        int[] types = new int[Proxy.Type.values().length];
        try {
            types[Proxy.Type.DIRECT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            types[Proxy.Type.HTTP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$java$net$Proxy$Type = types;
    }
}
