/*
 * Packs twenty-one small one-argument callbacks into one Function1 class. The kind fixed at
 * construction picks a branch of invoke, and that branch casts captured, and usually the argument,
 * to the types it expects. Branches cover placing children, merging alignment lines, providing
 * inset and cutout rulers, drag-and-drop start and end traversals, layer property updates, clipped
 * layer drawing, semantics setters, and cleanup on completion or cancellation. A kind with no
 * branch of its own falls to the last branch, which cancels a pending continuation. Only kind 11
 * reads startEvent, which only the secondary constructor sets.
 */
package app.dispatch

import android.content.res.Resources
import android.graphics.Rect
import android.os.CancellationSignal

import node.AlignmentLines
import node.AlignmentLinesOwner
import node.RulerScope
import node.Traversal
import node.TraversalAction

import platform.GlobalSnapshotManager
import platform.InsetsDisposer
import platform.InsetsHolder
import platform.InsetsRulerNode
import platform.LayerDrawHost
import platform.SemanticsUtils

import connection.Connection
import connection.ConnectionTask
import connection.Failure

import transform.DrawTransform

import runtime.EffectScope
import runtime.MutableStateValue

import checks.Preconditions
import collections.IdSet
import collections.ItemList
import collections.ItemSet
import draganddrop.DragAndDropNode
import drawcontext.DrawContext
import drawscope.DrawScope
import focus.FocusEvent
import geometry.OffsetMath
import graphics.ColorUtils
import graphics.LayerScope
import graphics.LayerSpec
import holders.ObjectHolder
import input.EventHandler
import input.InputEvent
import layer.GraphicsLayer
import listeners.FocusListener
import modifier.ModifierChain
import modifier.ModifierHolder
import requests.PendingRequest
import semantics.RoleHolder
import semantics.SemanticsKeys
import semantics.SemanticsNode
import semantics.SemanticsReceiver
import semantics.SemanticsSetters
import units.IntOffsets

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.Channel

/**
 * A wrong pairing of kind and captured shows up as a ClassCastException when invoke runs, not at
 * construction. The arity 1 given to Lambda matches the single parameter of invoke.
 */
class DispatchLambda(@JvmField val kind: Int, @JvmField val captured: Any?) : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * Builds the kind 11 body. hitFound is captured and holder, the start event, is kept; node is not kept.
     */
    constructor(holder: ObjectHolder, node: DragAndDropNode, hitFound: Ref.BooleanRef) : this(11, hitFound) {
        // The field is assigned after the primary constructor has run, so instances built through
        // the primary constructor keep startEvent null.
        startEvent = holder
    }

    /**
     * Read only by kind 11; for every other kind its value is never used.
     */
    private var startEvent: ObjectHolder? = null

    override fun invoke(p0: Any?): Any? {
        // Kinds 19 and 20 return this when the element is the collection itself, so printing a
        // collection that contains itself does not call its own toString again.
        val selfText = "(this)"
        return when (kind) {
            0 -> {
                val scope = p0 as PlacementScope
                val placeables = captured as ArrayList<*>
                val size = placeables.size
                // Every placeable in captured is placed at (0, 0) in list order; an empty list
                // places nothing.
                for (i in 0 until size) {
                    PlacementScope.place(scope, placeables[i] as Placeable, 0, 0)
                }
                Unit
            }
            1 -> {
                val owner = p0 as AlignmentLinesOwner
                val lines = captured as AlignmentLines
                // A child whose placeOrder is Int.MAX_VALUE contributes no lines. Dirty alignment
                // lines are recomputed by laying out children first, so the map read below is
                // current.
                if (owner.placeOrder() != Int.MAX_VALUE) {
                    if (owner.alignmentLines().dirty) {
                        owner.layoutChildren()
                    }
                    // Each of the child's lines is added at its recorded position, measured in the
                    // child's inner coordinator.
                    for (entry in owner.alignmentLines().lineMap.entries) {
                        AlignmentLines.addAlignmentLine(
                            lines,
                            entry.key as AlignmentLine,
                            (entry.value as Number).toInt(),
                            owner.innerCoordinator()
                        )
                    }
                    // Walk up from the child's coordinator to the owner's inner coordinator
                    var coordinator = owner.innerCoordinator().wrappedBy!!
                    while (coordinator != (lines.owner as AlignmentLinesOwner).innerCoordinator()) {
                        // Each coordinator between the child and the owner adds again the lines it
                        // knows, at its own position, so those lines reach the owner as well.
                        for (line in lines.alignmentLinesMap(coordinator).keys) {
                            AlignmentLines.addAlignmentLine(
                                lines,
                                line as AlignmentLine,
                                lines.positionFor(coordinator, line),
                                coordinator
                            )
                        }
                        coordinator = coordinator.wrappedBy!!
                    }
                }
                Unit
            }
            2 -> {
                val event = p0 as FocusEvent
                (captured as FocusListener).onFocusEvent(event)
                true
            }
            3 -> (p0 as ModifierChain).then((captured as ModifierHolder).modifier)
            4 -> {
                val scope = p0 as RulerScope
                val view = (captured as InsetsRulerNode).view
                // Nothing is provided unless at least one ruler user is registered, and
                // rulersProvided is set only in that case.
                if (view.getInsetsListener().rulerUsers.count() > 0) {
                    scope.rulersProvided = true
                    val owner = scope.owner
                    val coordinates = owner.coordinates()
                    // Root position and size are captured once, while the position is still unspecified
                    if (IntOffsets.isSame(scope.position, 9223372034707292159L)) {
                        scope.position = OffsetMath.round(coordinates.localToRoot(0L))
                        scope.size = coordinates.size()
                    }
                    owner.layoutNode().layoutDelegate.invalidate()
                    val size = coordinates.size()
                    val insetsValues = view.getInsetsListener().insetsValues
                    // The packed size holds the width in the high 32 bits and the height in the
                    // low 32; for example (300 shl 32) or 500 gives width 300 and height 500.
                    val width = (size shr 32).toInt()
                    val height = (size and 0xffffffffL).toInt()
                    // Each inset group always provides its current and maximum rulers, and adds
                    // source and target rulers only while its values report animating; a group
                    // with no entry in insetsValues throws at the !!.
                    for (group in InsetsRulers.rulerGroups) {
                        val values = insetsValues.get(group)!! as InsetsValues
                        val rulers = group as InsetsRulerGroup
                        InsetsRulers.provide(scope, rulers.current, values.currentInsets, width, height)
                        if (values.isAnimating.value as Boolean) {
                            InsetsRulers.provide(scope, values.sourceRulers, values.sourceInsets, width, height)
                            InsetsRulers.provide(scope, values.targetRulers, values.targetInsets, width, height)
                        }
                        InsetsRulers.provide(scope, rulers.maximum, values.maximumInsets, width, height)
                    }
                    val cutoutRects = view.getInsetsListener().cutoutRects
                    if (cutoutRects.isNotEmpty()) {
                        val cutoutRulers = view.getInsetsListener().cutoutRulers
                        val content = cutoutRects.content
                        val count = cutoutRects.size
                        // Cutout rects and cutout rulers are paired by index, so cutoutRulers
                        // needs at least as many entries as cutoutRects.
                        for (index in 0 until count) {
                            val rectState = content[index] as MutableStateValue<*>
                            val rulers = cutoutRulers.get(index) as RectRulers
                            val rect = rectState.value as Rect
                            scope.provide(rulers.left(), rect.left.toFloat())
                            scope.provide(rulers.top(), rect.top.toFloat())
                            scope.provide(rulers.right(), rect.right.toFloat())
                            scope.provide(rulers.bottom(), rect.bottom.toFloat())
                        }
                    }
                }
                Unit
            }
            5 -> {
                // Returns whether the node's id is in the captured set.
                val node = p0 as SemanticsNode
                (captured as IdSet).contains(node.id)
            }
            6 -> SemanticsUtils.describe(p0 as SemanticsNode, captured as Resources)
            7 -> {
                // The effect scope is only cast and never used; the result is a new InsetsDisposer
                // wrapping the captured holder.
                p0 as EffectScope
                val holder = captured as InsetsHolder
                InsetsDisposer(holder)
            }
            8 -> {
                // Only the first caller sends the signal
                if (GlobalSnapshotManager.sent.compareAndSet(false, true)) {
                    (captured as Channel<Unit>).trySend(Unit)
                }
                Unit
            }
            9 -> {
                val scope = p0 as DrawScope
                val host = captured as LayerDrawHost
                // The canvas and the graphics layer both come from the scope's draw context; a
                // host with no drawBlock draws nothing.
                val canvas = scope.getDrawContext().getCanvas()
                val drawBlock = host.drawBlock
                if (drawBlock != null) {
                    drawBlock.invoke(canvas, scope.getDrawContext().graphicsLayer as GraphicsLayer)
                }
                Unit
            }
            10 -> {
                val cause = p0 as Throwable?
                val task = captured as ConnectionTask
                // A non-null cause completes the result as a Failure; a null cause leaves the
                // result untouched.
                if (cause != null) {
                    task.result.complete(Failure(cause))
                }
                // isInitialized is checked first, so cleanup closes a connection that already
                // exists but never creates one just to close it.
                if (task.lazyConnection.isInitialized()) {
                    (task.lazyConnection.value as Connection).close()
                }
                Unit
            }
            11 -> {
                val node = p0 as DragAndDropNode
                val action: TraversalAction
                // Detached nodes are skipped together with their subtrees. An attached node must
                // start the session with a null childTarget; otherwise Preconditions.fail is
                // called. It then takes the target it offers for the start event, and any target
                // found sets hitFound.
                if (!node.isAttached) {
                    action = TraversalAction.SkipSubtreeAndContinueTraversal
                } else {
                    if (node.childTarget != null) {
                        Preconditions.fail("DragAndDropTarget self reference must be null at the start of a drag and drop session")
                    }
                    // When this lambda came from the primary constructor, startEvent is null and
                    // onDragAndDropStart receives null.
                    node.childTarget = node.onDragAndDropStart.invoke(startEvent?.value)
                    val hitFound = captured as Ref.BooleanRef
                    // The OR keeps hitFound true once any node has offered a target; later nodes
                    // that return null do not reset it.
                    hitFound.element = hitFound.element || node.childTarget != null
                    action = TraversalAction.ContinueTraversal
                }
                action
            }
            12 -> {
                var action = TraversalAction.ContinueTraversal
                val node = p0 as DragAndDropNode
                // Detached nodes and their subtrees are skipped and keep their targets uncleared.
                if (!node.node.isAttached) {
                    action = TraversalAction.SkipSubtreeAndContinueTraversal
                } else {
                    val child = node.childTarget
                    if (child != null) {
                        val holder = captured as ObjectHolder
                        // The end pass recurses into the child target with a fresh kind 12 lambda
                        // carrying the same holder. The child's descendants are walked only when
                        // the child itself returns ContinueTraversal, that is, when it is
                        // attached.
                        val next = DispatchLambda(12, holder)
                        if (next.invoke(child) == action) {
                            Traversal.traverseDescendants(child, next)
                        }
                    }
                    // Both target fields are cleared after the child is handled, so the kind 11
                    // check at the next session start finds childTarget null.
                    node.childTarget = null
                    node.target = null
                }
                action
            }
            13 -> {
                // Only a non-null cause cancels the signal; normal completion leaves it alone.
                if (p0 as Throwable? != null) {
                    (captured as CancellationSignal).cancel()
                }
                Unit
            }
            14 -> {
                SemanticsSetters.setRole(p0 as SemanticsReceiver, (captured as RoleHolder).role)
                Unit
            }
            15 -> {
                val receiver = p0 as SemanticsReceiver
                val text = captured as String
                // The description is stored as a one-element list holding the captured text.
                receiver.set(SemanticsKeys.description, listOf(text))
                Unit
            }
            16 -> {
                val scope = p0 as LayerScope
                val spec = captured as LayerSpec
                val scaleX = spec.scaleX
                // Each field is copied only when it differs, and each change ORs its own bit into
                // mutatedFields. For example, if only alpha and clip differ, mutatedFields gains 4
                // or 16384, that is 16388; fields that match leave their bits as they were.
                if (scope.scaleX != scaleX) {
                    scope.mutatedFields = scope.mutatedFields or 1
                    scope.scaleX = scaleX
                }
                val scaleY = spec.scaleY
                if (scope.scaleY != scaleY) {
                    scope.mutatedFields = scope.mutatedFields or 2
                    scope.scaleY = scaleY
                }
                val alpha = spec.alpha
                if (scope.alpha != alpha) {
                    scope.mutatedFields = scope.mutatedFields or 4
                    scope.alpha = alpha
                }
                val cameraDistance = spec.cameraDistance
                if (scope.cameraDistance != cameraDistance) {
                    scope.mutatedFields = scope.mutatedFields or 2048
                    scope.cameraDistance = cameraDistance
                }
                val transformOrigin = spec.transformOrigin
                if (scope.transformOrigin != transformOrigin) {
                    scope.mutatedFields = scope.mutatedFields or 4096
                    scope.transformOrigin = transformOrigin
                }
                val shape = spec.shape
                if (scope.shape != shape) {
                    scope.mutatedFields = scope.mutatedFields or 8192
                    scope.shape = shape
                }
                val clip = spec.clip
                if (scope.clip != clip) {
                    scope.mutatedFields = scope.mutatedFields or 16384
                    scope.clip = clip
                }
                val ambientShadowColor = spec.ambientShadowColor
                if (!ColorUtils.equal(scope.ambientShadowColor, ambientShadowColor)) {
                    scope.mutatedFields = scope.mutatedFields or 64
                    scope.ambientShadowColor = ambientShadowColor
                }
                val spotShadowColor = spec.spotShadowColor
                if (!ColorUtils.equal(scope.spotShadowColor, spotShadowColor)) {
                    scope.mutatedFields = scope.mutatedFields or 128
                    scope.spotShadowColor = spotShadowColor
                }
                val compositingStrategy = spec.compositingStrategy
                if (scope.compositingStrategy != compositingStrategy) {
                    scope.mutatedFields = scope.mutatedFields or 524288
                    scope.compositingStrategy = compositingStrategy
                }
                Unit
            }
            17 -> {
                val scope = p0 as DrawScope
                val layer = captured as GraphicsLayer
                val clipPath = layer.clipPath
                // Path clipping applies only when clip and usePathClip are both set and a clip
                // path exists; otherwise the content is drawn directly.
                if (layer.clip && layer.usePathClip && clipPath != null) {
                    val context = scope.getDrawContext()
                    val previousSize = context.getSize()
                    // Saving before the clip and restoring in finally keep the clip from reaching
                    // later drawing even if drawContent throws, and the size read before drawing
                    // is put back as well.
                    context.getCanvas().save()
                    try {
                        ((context.transform as DrawTransform).drawContext as DrawContext).getCanvas().clipPath(clipPath)
                        layer.drawContent(scope)
                    } finally {
                        context.getCanvas().restore()
                        context.setSize(previousSize)
                    }
                } else {
                    layer.drawContent(scope)
                }
                Unit
            }
            18 -> {
                val event = p0 as InputEvent
                val handler = captured as EventHandler
                // The handler sees the event first and the optional listener second; the branch
                // returns Unit either way.
                handler.handle(event)
                val listener = handler.listener
                if (listener != null) {
                    listener.invoke(event)
                }
                Unit
            }
            19 -> if (p0 !== captured as ItemList) p0.toString() else selfText
            20 -> if (p0 !== captured as ItemSet) p0.toString() else selfText
            else -> {
                // Every kind outside 0 to 20 lands here, negative kinds included. Any pending
                // continuation is cancelled with the cause, which may be null, and the field is
                // then cleared, so a later call finds nothing to cancel.
                val cause = p0 as Throwable?
                val request = captured as PendingRequest
                val continuation = request.continuation
                if (continuation != null) {
                    continuation.cancel(cause)
                }
                request.continuation = null
                Unit
            }
        }
    }
}
