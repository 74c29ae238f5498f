/*
 * A single function object whose invoke switches on kind and treats target as the type that kind
 * needs, so each instance is bound to one job when it is built. The cast happens inside invoke, so
 * a target of the wrong type fails with ClassCastException only when the object is called. What
 * comes back depends on the kind: true, Unit, null, a computed value or a thrown exception.
 */
package app.tasks

import android.view.ViewParent
import brushes.ShaderHolder
import builders.DescriptorBuilders
import channels.PollFailure
import channels.Receiver
import descriptors.BuiltDescriptor
import descriptors.ClassBoundDescriptor
import descriptors.DescriptorKinds
import descriptors.ElementDescriptor
import drawing.DrawNode
import geometry.PackedSize
import gostPdf.Gost823989Pdf
import graphics.GraphicShape
import graphics.PathGraphic
import hashing.DescriptorHashing
import http2.MultiplexedConnection
import http2.StreamError
import java.io.IOException
import javax.net.ssl.SSLPeerUnverifiedException
import kotlin.reflect.KType
import layers.LayerHost
import nodes.NodeOps
import runtime.ComposeSession
import runtime.SessionState
import saveable.SaveableEntry
import screens.ScreenObserver
import screens.ScreenOwner
import serial.PolySerializer
import snapshots.ChangeObserver
import snapshots.ObservedScope
import textfield.FieldNode

/**
 * Zero-argument action whose kind picks what is done with target. The secondary constructors fix
 * the kind (LayerHost 6, GraphicShape 18, ComposeSession 14) and do not keep their second
 * argument.
 */
class NullaryAction : () -> Any? {
    @JvmField
    val kind: Int

    @JvmField
    val target: Any?

    constructor(kind: Int, target: Any?) {
        // Both fields are vals set once here, so an instance never changes its job after
        // construction.
        this.kind = kind
        this.target = target
    }

    constructor(host: LayerHost, target: Any?) : this(6, target)
    constructor(shape: GraphicShape, offset: Long) : this(18, shape)
    constructor(session: ComposeSession, state: SessionState) : this(14, session)

    /**
     * when is an expression here, so the last value of each branch is what invoke returns.
     */
    override operator fun invoke(): Any? = when (kind) {
        0 -> {
            (target as ClickNode).action.invoke()
            true
        }
        1 -> {
            val node = target as InsetsNode
            // The edges are read again on every call; snapshot becomes null when no edges are
            // provided.
            node.edges = NodeOps.localValue(node, InsetsLocal.key) as Edges?
            node.snapshot = node.edges?.let { EdgeSnapshot(it.left, it.top, it.right, it.bottom) }
            Unit
        }
        2 -> androidx.lifecycle.m0_2.g(target as androidx.lifecycle.v0_2)
        3 -> {
            val polled = (target as Receiver).tryPoll()
            // A failed poll is turned into null, so callers never see the failure object.
            if (polled is PollFailure) null
            else polled
        }
        4 -> {
            val entry = target as SaveableEntry
            // Saving needs a value; a null value throws IllegalArgumentException.
            entry.saver.save(entry, entry.value ?: throw IllegalArgumentException("Value should be initialized"))
        }
        5 -> {
            val observer = target as ChangeObserver
            // Repeats while drainChanges reports more, so changes recorded during dispatch get
            // another pass.
            do {
                // The lock is held for the whole pass over all scopes and is released before
                // drainChanges is called.
                synchronized(observer.lock) {
                    // The sending flag, checked under the lock, stops a nested call from
                    // dispatching a second time; finally resets it even when a callback throws.
                    if (!observer.sending) {
                        observer.sending = true
                        try {
                            val vector = observer.scopes
                            val content = vector.content
                            // content and size are read once, so scopes added during this pass are
                            // not visited until the next one.
                            val size = vector.size
                            for (i in 0 until size) {
                                val scope = content[i] as ObservedScope
                                val changed = scope.invalidated
                                val onChanged = scope.onChanged
                                val elements = changed.elements
                                val metadata = changed.metadata
                                // lastIndex is negative when metadata has fewer than two words;
                                // such a scope is then only cleared.
                                val lastIndex = metadata.size - 2
                                // each metadata word describes eight slots; a low byte under 0x80 marks a used slot
                                if (lastIndex >= 0) {
                                    var group = 0
                                    while (true) {
                                        var word = metadata[group]
                                        // The mask test skips words in which no slot is in use.
                                        if (((word.inv() shl 7) and word and -9187201950435737472L) != -9187201950435737472L) {
                                            // count is 8 for every word before lastIndex and 7 for
                                            // the last; e.g. lastIndex 2 gives 8, 8, then 7.
                                            val count = 8 - ((group - lastIndex).inv() ushr 31)
                                            for (slot in 0 until count) {
                                                if ((word and 0xffL) < 128L) {
                                                    // (group shl 3) + slot is the element that this byte
                                                    // describes; for example, group 1 and slot 2 give
                                                    // elements[10].
                                                    onChanged.invoke(elements[(group shl 3) + slot])
                                                }
                                                // shr 8 moves the next slot's byte into the low byte
                                                // that the test reads.
                                                word = word shr 8
                                            }
                                            // Only the last word has a count below 8, so a short
                                            // count means the scan is finished.
                                            if (count != 8) {
                                                break
                                            }
                                        }
                                        // The last word also ends the loop when it held no used
                                        // slot and was skipped by the mask test.
                                        if (group == lastIndex) {
                                            break
                                        }
                                        group++
                                    }
                                }
                                // Each scope's set is cleared after its callbacks run, so a value
                                // is reported once per pass.
                                changed.clear()
                            }
                        } finally {
                            observer.sending = false
                        }
                    }
                }
            } while (observer.drainChanges())
            Unit
        }
        6 -> {
            throw NullPointerException()
        }
        7 -> {
            (target as Gost823989Pdf).finish()
            Unit
        }
        8 -> {
            // Returns the target itself, only checked to be a ViewParent; any other type throws
            // ClassCastException.
            target as ViewParent
        }
        9 -> {
            with(target as MultiplexedConnection) {
                try {
                    // Any IOException from the ping closes the connection with PROTOCOL_ERROR for
                    // both codes, keeping the exception as cause.
                    writer.ping(2, 0, false)
                } catch (ioE: IOException) {
                    StreamError.PROTOCOL_ERROR.let { close(it, it, ioE) }
                }
            }
            Unit
        }
        10 -> {
            val node = target as FieldNode
            // The layout cache is dropped first so semantics, measure and draw all recompute from
            // a fresh layout.
            node.layoutCache = null
            NodeOps.invalidateSemantics(node)
            NodeOps.invalidateMeasure(node)
            NodeOps.invalidateDrawing(node)
            true
        }
        // The iterator walks the target array itself; the array is not copied.
        11 -> (target as Array<Any?>).iterator()
        12 -> {
            // Only drawing is invalidated here, unlike kind 10, so layout and semantics are kept.
            NodeOps.invalidateDrawing(target as DrawNode)
            Unit
        }
        13 -> {
            with(target as ScreenOwner) {
                // Each call adds a new ScreenObserver with code 0 for this owner, so invoking the
                // action twice registers two observers.
                lifecycle.addObserver(ScreenObserver(0, this))
            }
            Unit
        }
        14 -> {
            throw NullPointerException()
        }
        15 -> {
            val serializer = target as PolySerializer
            // Built with the open kind and no initial elements; the builder action supplies them,
            // and the result is bound to the serializer's base class.
            val descriptor = DescriptorBuilders.build(
                "kotlinx.serialization.Polymorphic",
                DescriptorKinds.open,
                arrayOf<ElementDescriptor>(),
                BuilderAction(14, serializer),
            )
            val baseClass = serializer.baseClass
            ClassBoundDescriptor(descriptor, baseClass)
        }
        16 -> {
            val list = target as ArrayList<*>
            (list.elementAt(0) as KType).classifier
        }
        17 -> {
            val descriptor = target as BuiltDescriptor
            // The hash is computed from the descriptor together with its typeParameters.
            DescriptorHashing.hashOf(descriptor, descriptor.typeParameters)
        }
        18 -> {
            target as PathGraphic
            throw NullPointerException()
        }
        19 -> {
            val holder = target as ShaderHolder
            // The size is read once from sizeState; a value that is not a PackedSize makes the
            // cast throw.
            val size = holder.sizeState.value as PackedSize
            if (size.packed != 9205357640488583168L && !PackedSize.isEmpty(size.packed))
                throw NullPointerException()
            else null
        }
        else -> {
            // Any kind not listed above, including negative values, treats target as a function
            // that returns a list.
            val source = target as () -> Any?
            try {
                // An unverified SSL peer yields the empty list; any other exception propagates.
                source.invoke() as List<*>
            } catch (ignore: SSLPeerUnverifiedException) {
                // emptyList gives Kotlin's shared read-only empty list.
                emptyList<Any?>()
            }
        }
    }
}
