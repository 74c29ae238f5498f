/*
 * Call that has already failed. connect and connectNext both return the same stored CallResult,
 * isReady is false, and retry, complete and cancel each throw IllegalStateException.
 */
package network;

public final class FailedCall implements Call {
    public final CallResult result;

    public FailedCall(Throwable th) {
        // The result refers back to this call and uses the same 2 that CallTask gives a connect
        // that throws.
        this.result = new CallResult(this, th, 2);
    }

    @Override
    public final boolean isReady() {
        return false;
    }

    @Override
    public final void cancel() {
        throw new IllegalStateException("unexpected cancel");
    }

    @Override
    public final CallResult connect() {
        return this.result;
    }

    @Override
    public final Call retry() {
        throw new IllegalStateException("unexpected retry");
    }

    @Override
    public final Connection complete() {
        throw new IllegalStateException("unexpected call");
    }

    @Override
    public final CallResult connectNext() {
        return this.result;
    }
}
