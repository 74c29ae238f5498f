// Stand-in for Kotlin's SuspendLambda: a state-machine body resumed through invokeSuspend, reporting to its completion.
package lambdas

import base.Results
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

abstract class SuspendBody(@JvmField val arity: Int, @JvmField val completion: Continuation<*>?) : Continuation<Any?> {
    open fun create(value: Any?, c: Continuation<*>): Continuation<*> =
        throw UnsupportedOperationException("create has not been overridden")

    abstract fun invokeSuspend(value: Any?): Any?

    override val context: CoroutineContext
        get() = completion?.context ?: EmptyCoroutineContext

    /**
     * Calls the completion directly, so each finished body nests a stack frame, while Kotlin's
     * BaseContinuationImpl unwinds that chain in a loop instead.
     */
    @Suppress("UNCHECKED_CAST")
    override fun resumeWith(result: Result<Any?>) {
        val outcome = try {
            val value = invokeSuspend(result.fold({ it }, { Results.Failure(it) }))
            if (value === COROUTINE_SUSPENDED) return
            Result.success(value)
        } catch (e: Throwable) {
            Result.failure(e)
        }
        (completion as Continuation<Any?>?)?.resumeWith(outcome)
    }
}
