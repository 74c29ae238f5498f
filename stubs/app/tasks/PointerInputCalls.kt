// Stand-in for the compiled call of a suspend pointer-input handler with an explicit continuation.
package app.tasks

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** Runs the handler on the scope; returns COROUTINE_SUSPENDED if it suspends. */
@Suppress("UNCHECKED_CAST")
fun PointerInputEventHandler.invoke(scope: x1.n, c: Continuation<*>): Any? {
    val block: suspend x1.n.() -> Unit = { with(this@invoke) { invoke() } }
    return block.startCoroutineUninterceptedOrReturn(scope, c as Continuation<Unit>)
}
