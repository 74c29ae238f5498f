/*
 * Weakly holds a NetworkCall while keeping a strong reference to the tag object.
 */
package network;

import java.lang.ref.WeakReference;

public final class CallReference extends WeakReference<NetworkCall> {
    public final Object tag;

    public CallReference(NetworkCall call, Object obj) {
        super(call);
        this.tag = obj;
    }
}
