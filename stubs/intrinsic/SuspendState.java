// Stand-in for Kotlin's COROUTINE_SUSPENDED marker: the real one.
package intrinsic;

public final class SuspendState {
    private SuspendState() {
    }

    public static final Object COROUTINE_SUSPENDED = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
}
