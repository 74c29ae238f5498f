/*
 * Adapts a function reference into a one-argument callback, and kind decides how the argument is
 * handled. Kind 0 reacts to a press-state change on a ClickNode receiver. When the state is
 * released and the node has a source, it launches a ReleaseTask in the node's scope for each
 * stored press event and then for the current event, and afterwards it clears both. Any other kind
 * treats the argument as a Throwable and hands it to the TaskNode receiver's handleFailure.
 */
package app.tasks

import async.Coroutines
import async.TaskNode
import interaction.PressEvent
import kotlin.jvm.internal.FunctionReferenceImpl

class BoundFunctionAction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int,
    @JvmField val kind: Int
) : FunctionReferenceImpl(
    arity,
    receiver,
    owner,
    name,
    signature,
    flags
), (Any?) -> Any? {

    override fun invoke(e: Any?): Any? {
        when (kind) {
            0 -> {
                // For kind 0 the argument must be a Boolean; true means pressed and only resets
                // the node's state.
                val pressed = e as Boolean
                val v = receiver as ClickNode
                val events = v.pressEvents
                if (pressed) {
                    v.resetState()
                } else {
                    if (v.source != null) {
                        val elements = events.elements
                        val metadata = events.metadata
                        // The scan visits metadata words 0 through size - 2 only; an array of
                        // fewer than two words skips it entirely.
                        val i = metadata.size - 2
                        // each metadata word describes eight slots; a low byte under 0x80 marks a used slot
                        if (i >= 0) {
                            var i1 = 0
                            while (true) {
                                var word = metadata[i1]
                                // Skips any word whose eight bytes all mark unused slots, so no
                                // per-byte check is done for it.
                                if (((word.inv() shl 7) and word and -9187201950435737472L) != -9187201950435737472L) {
                                    // Gives 8 for every word before the last and 7 for the last:
                                    // with i = 2, words 0 and 1 check 8 bytes and word 2 checks 7.
                                    val count = 8 - ((i1 - i).inv() ushr 31)
                                    for (n in 0 until count) {
                                        if ((word and 0xffL) < 128L) {
                                            // Slot index is word index times eight plus byte
                                            // position; word 1, byte 3 gives slot 11.
                                            val index = (i1 shl 3) + n
                                            val fs = elements[index] as PressEvent
                                            // Each stored event gets its own launched task, tagged
                                            // 0, while the current event below is tagged 1.
                                            Coroutines.launch(v.nodeScope(), null, ReleaseTask(v, fs, null, 0), 3)
                                        }
                                        word = word shr 8
                                    }
                                    // Only the last word yields a count other than 8, so this ends
                                    // the scan after it.
                                    if (count != 8) {
                                        break
                                    }
                                }
                                if (i1 == i) {
                                    break
                                }
                                ++i1
                            }
                        }
                        v.currentEvent?.let {
                            Coroutines.launch(v.nodeScope(), null, ReleaseTask(v, it, null, 1), 3)
                        }
                    }
                    // Clearing runs even when source is null, so the events are then dropped
                    // without any release task.
                    events.clear()
                    v.currentEvent = null
                }
                return Unit
            }
            else -> {
                // Any kind other than 0 requires the argument to be a Throwable.
                val error = e as Throwable
                (receiver as TaskNode).handleFailure(error)
                return Unit
            }
        }
    }
}
