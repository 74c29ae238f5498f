/*
 * Runs one of six suspend bodies chosen by kind. Kind 0 collects a StreamOwner's shared stream,
 * kind 1 awaits a PendingRequest, and kind 2 waits on frames while its scope is active. Kind 3
 * runs a ChannelTask over a StateHolder's channel, kind 4 runs a Worker, and any other kind calls
 * a PointerInputNode's handler. invoke builds a fresh instance through create and starts it with
 * invokeSuspend. label holds the resume point, so each body runs its start branch first and its
 * finishing branch when resumed. payload carries the body's input and, for kind 2, keeps the scope
 * across suspensions.
 */
package app.tasks

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import async.Coroutines
import base.Results
import channels.MessageChannel
import flows.SharedStream
import input.PointerInputNode
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import lambdas.SuspendBody
import motion.Requests
import runtime.FrameClocks
import state.StateHolder
import work.Worker

class CoroutineTask : SuspendBody, (Any?, Any?) -> Any? {
    /**
     * Resume point. It is 0 before the first step and 1 after suspending (2 for the pointer body);
     * any value without a branch throws.
     */
    @JvmField
    var label: Int = 0

    /**
     * Fixed at construction; create passes it on, so a copy runs the same body.
     */
    @JvmField
    val kind: Int

    /**
     * Holds the object the body works on; kind 2 stores the CoroutineScope here so it can be read
     * back after a resume.
     */
    @JvmField
    var payload: Any? = null

    /**
     * This constructor always yields kind 2, whose payload stays null until create assigns the
     * scope.
     */
    constructor(arity: Int, c: Continuation<*>?) : super(arity, c) {
        this.kind = 2
    }

    constructor(payload: Any?, c: Continuation<*>?, kind: Int) : super(2, c) {
        this.kind = kind
        this.payload = payload
    }

    /**
     * Only kind 2 uses value, which is the scope given to invoke; every other kind copies its own
     * payload into the new instance bound to c.
     */
    override fun create(value: Any?, c: Continuation<*>): Continuation<*> = when (kind) {
        0 -> CoroutineTask(payload as StreamOwner, c, 0)
        1 -> CoroutineTask(payload as PendingRequest, c, 1)
        2 -> CoroutineTask(2, c).apply { payload = value }
        3 -> CoroutineTask(payload as StateHolder, c, 3)
        4 -> CoroutineTask(payload as Worker, c, 4)
        else -> CoroutineTask(payload as PointerInputNode, c, 5)
    }

    /**
     * Each call runs on a new instance, so label and payload of this one stay untouched.
     */
    override operator fun invoke(o: Any?, p1: Any?): Any? =
        (create(o as CoroutineScope, p1 as Continuation<*>) as CoroutineTask).invokeSuspend(Unit)

    override fun invokeSuspend(value: Any?): Any? {
        return when (kind) {
            0 -> when (label) {
                0 -> {
                    // Rethrows a failure delivered by the previous step before any work starts.
                    Results.throwIfFailure(value)
                    val firstRef = Ref.ObjectRef<Any?>()
                    val secondRef = Ref.ObjectRef<Any?>()
                    val thirdRef = Ref.ObjectRef<Any?>()
                    val task = payload as StreamOwner
                    val stream = task.streamSource.stream
                    // The three refs start empty and are shared by the collector across every
                    // emission of the stream.
                    val collector = CollectAction(firstRef, secondRef, thirdRef, task, 0)
                    label = 1
                    SharedStream.collect(stream, collector, this)
                    COROUTINE_SUSPENDED
                }
                1 -> {
                    Results.throwIfFailure(value)
                    Unit
                }
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            1 -> when (label) {
                0 -> {
                    Results.throwIfFailure(value)
                    val request = payload as PendingRequest
                    label = 1
                    // If await completes without suspending, the body returns Unit at once and
                    // never reaches label 1.
                    if (Requests.await(request, null, this) === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED
                    else Unit
                }
                1 -> {
                    Results.throwIfFailure(value)
                    Unit
                }
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            2 -> {
                val scope: CoroutineScope
                when (label) {
                    0 -> {
                        Results.throwIfFailure(value)
                        scope = payload as CoroutineScope
                    }
                    1 -> {
                        // On resume the scope comes back from payload, which is why the loop
                        // stores it before each suspension.
                        scope = payload as CoroutineScope
                        Results.throwIfFailure(value)
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Waits one frame per pass using the frame clock from this coroutine's context,
                // and ends with Unit once the scope is no longer active.
                while (scope.isActive) {
                    val action = FrameAction(4)
                    payload = scope
                    label = 1
                    if (FrameClocks.clockOf(context).awaitFrame(action, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                Unit
            }
            3 -> when (label) {
                0 -> {
                    Results.throwIfFailure(value)
                    val holder = payload as StateHolder
                    val channel = holder.channel as MessageChannel
                    label = 1
                    // Whatever runScoped produces is the body's result; after a suspension, the
                    // resumed value is returned as that result.
                    val result = Coroutines.runScoped(ChannelTask(channel, null, 3), this)
                    if (result === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED
                    else result
                }
                1 -> {
                    Results.throwIfFailure(value)
                    value
                }
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            4 -> when (label) {
                0 -> {
                    Results.throwIfFailure(value)
                    val worker = payload as Worker
                    label = 1
                    // Returns Unit directly when run completes without suspending.
                    if (worker.run(this) === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED
                    else Unit
                }
                1 -> {
                    Results.throwIfFailure(value)
                    Unit
                }
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            else -> {
                val node = payload as PointerInputNode
                when (label) {
                    // The start branch sets label to 2 before calling the handler, so a resume
                    // after the handler suspends lands here.
                    2 -> {
                        Results.throwIfFailure(value)
                        Unit
                    }
                    0 -> {
                        Results.throwIfFailure(value)
                        val handler: PointerInputEventHandler = node.handler
                        label = 2
                        if (handler.invoke(node, this) === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED
                        else Unit
                    }
                    1 -> {
                        Results.throwIfFailure(value)
                        Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
        }
    }
}
