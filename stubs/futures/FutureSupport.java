// Stand-in for AndroidX AbstractResolvableFuture's helpers: a compare-and-set on the value.
package futures;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class FutureSupport {
    private FutureSupport() {
    }

    public static final Object NULL_VALUE = new Object();

    public static final AtomicHelper atomicHelper = new AtomicHelper();

    /**
     * Only swaps the value here; AndroidX's helper also swaps listeners and waiters.
     */
    public static final class AtomicHelper {
        private static final AtomicReferenceFieldUpdater<concurrent.ResultFuture, Object> VALUE =
                AtomicReferenceFieldUpdater.newUpdater(concurrent.ResultFuture.class, Object.class, "value");

        public boolean compareAndSetValue(concurrent.ResultFuture future, Object expect, Object update) {
            return VALUE.compareAndSet(future, expect, update);
        }
    }

    /** Wakes waiters; no one waits here. */
    public static void complete(concurrent.ResultFuture future) {
    }
}
