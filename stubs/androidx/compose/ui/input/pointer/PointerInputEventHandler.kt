// Stand-in for Compose's pointer-input handler: a suspend block run on a pointer-input scope.
package androidx.compose.ui.input.pointer

interface PointerInputEventHandler {
    suspend fun x1.n.invoke()
}
