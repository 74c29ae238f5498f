/*
 * Packs many unrelated callbacks into one class: the integer kind picks the behavior and the
 * single target object holds the state, which each method casts to the type it needs. The
 * constructors fix the pair: some store a given or built target, while the kind-only constructor
 * creates the target from the kind. Methods that share a target work together, such as cancelAll
 * and resumeAll on the request vector, addNode and removeNode on the w1_2 set, and setState and
 * getStateValue on the state flow. Calling a method on an instance whose target has a different
 * type fails with a ClassCastException.
 */
package app.handler

import app.tasks.m_2
import android.view.View
import android.view.ViewConfiguration
import android.view.autofill.AutofillManager
import androidx.collection.MutableLongList
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import b0.l2_2
import b0.n2_2
import c9.k_2
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.behavior.SwipeDismissBehavior
import com.yandex.mobile.ads.banner.BannerAdEventListener
import com.yandex.mobile.ads.common.AdRequestError
import d2.g0_2
import d2.w1_2
import network.h_2
import network.q_2
import network.t_2
import f4.m0_2
import f4.o0_2
import f4.u0_2
import f4.v0_2
import h5.n0_2
import id.b0_2
import java.io.IOException
import java.util.Arrays
import java.util.Objects
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import x1.f_2
import x1.n
import x3.o
import z0.d_2

class MultiHandler : PointerInputEventHandler, o, OnApplyWindowInsetsListener, BannerAdEventListener, d9.b_2, h_2, d_2, Flow<Any?>,
    f4.c_2 {
    @JvmField
    val kind: Int

    @JvmField
    val target: Any?

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    // Tries route plans until one connects, the call is canceled or no plan is left
    override fun a(): de.o {
        // Holds the first IOException; later ones are attached as suppressed, so the final throw
        // carries every failed attempt.
        var e: IOException? = null
        while (true) {
            // The cancel flag is checked before each attempt, so a canceled call leaves the retry
            // loop on its next pass.
            if ((target as q_2).k.q) throw IOException("Canceled")
            try {
                val plan: t_2 = (target as q_2).b()
                if (!plan.isReady) {
                    // If c() returns neither a next plan nor a failure, e() is tried; if that also
                    // returns neither, control falls through to plan.b().
                    var result = plan.c()
                    if (result.b == null && result.c == null) {
                        result = plan.e()
                    }
                    val nextPlan: t_2? = result.b
                    val failure: Throwable? = result.c
                    // Only IOException is caught below; any other Throwable leaves a() directly.
                    if (failure != null) throw failure
                    if (nextPlan != null) {
                        (target as q_2).p.addFirst(nextPlan)
                        // Restarts without recording an error, because the plan produced a
                        // follow-up instead of failing.
                        continue
                    }
                }
                return plan.b()
            } catch (failure: IOException) {
                if (e == null) {
                    e = failure
                } else {
                    e.addSuppressed(failure)
                }
                // target.a(null) decides whether another attempt is allowed; otherwise the
                // accumulated exception is thrown.
                if ((target as q_2).a(null)) continue
                throw e
            }
        }
    }

    fun notifyVisibility(view: View, visibility: Int, isVisible: Boolean) {
        (target as AutofillManager).notifyViewVisibilityChanged(view, visibility, isVisible)
    }

    // Sums the scroll deltas of all changes and scales them by the platform scroll factors
    fun computeScrollVector(event: f_2): Long {
        val configuration = target as ViewConfiguration
        // Both factors are negated, so the summed deltas come out with the opposite sign.
        val verticalFactor = -configuration.scaledVerticalScrollFactor
        val horizontalFactor = -configuration.scaledHorizontalScrollFactor
        val changes = event.a
        // Starts from packed zero and folds in each change's j through k1.b_2.f.
        var sum = k1.b_2(0L)
        var i = 0
        val size = (changes as Collection<*>).size
        while (i < size) {
            val delta = (changes as List<x1.k_2>)[i].j
            val current: Long = sum.a
            val added = k1.b_2.f(current, delta)
            sum = k1.b_2(added)
            i++
        }
        var packed: Long = sum.a
        // The packed Long carries two floats, X in the high 32 bits and Y in the low 32. For
        // example, with sum x=1.0 and y=2.0 and both factors 64, the result packs -64.0 and
        // -128.0.
        val scrollX = java.lang.Float.intBitsToFloat((packed shr 32).toInt()) * horizontalFactor
        val scrollY = java.lang.Float.intBitsToFloat((packed and 4294967295L)
            .toInt()) * verticalFactor
        // The low word is masked so that the sign extension of Y's bits cannot overwrite X in the
        // high word.
        packed = (java.lang.Float.floatToRawIntBits(scrollX)
            .toLong() shl 32) or (java.lang.Float.floatToRawIntBits(scrollY).toLong() and 4294967295L)
        return packed
    }

    fun cancelAll(e: CancellationException) {
        val requests = target as MutableVector
        val count = requests.d
        // Continuations are copied out first because the vector is expected to be empty after
        // cancelling, as checked below, so walking the live vector while entries go away could
        // skip some.
        val continuations = arrayOfNulls<CancellableContinuation<Any?>>(count)
        for (index in 0 until count) {
            continuations[index] = (requests.b[index] as b0.f_2).b
        }
        for (continuation in continuations) {
            continuation!!.cancel(e)
        }
        if (requests.d != 0) {
            d0.a_2.c("uncancelled requests present")
        }
    }

    fun resumeAll() {
        val requests = (target as MutableVector)
        // An empty vector gives an empty range, so the loop is skipped but g() still runs.
        val range = 0 until requests.d
        var index = range.first
        val last = range.last
        if (index <= last)
            while (true) {
                val request = requests.b[index] as b0.f_2
                request.b.resumeWith(Result.success(Unit))
                if (index == last) break
                index++
            }
        requests.g()
    }

    /**
     * Kind 28 wraps the flag in an AtomicBoolean.
     */
    constructor(value: Boolean) : this(
        28,
        AtomicBoolean(value)
    )

    constructor(ls: LongArray?) : this(8, buildVector(ls))

    /**
     * Only the executor is kept, as the target of kind 22.
     */
    constructor(owner: fa.a_2?, executor: Executor?, service: ScheduledExecutorService?) : this(22, executor)

    /**
     * Kind 10 uses a pool with no core threads, no practical upper bound and 60-second idle
     * expiry; the SynchronousQueue hands each task straight to a thread, so a new thread starts
     * whenever none is idle.
     */
    constructor(threadFactory: ae.e_2) : this(10, ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue<Runnable>(), threadFactory))

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            // Kind 5 holds b0.f_2 entries, which cancelAll and resumeAll read through their b
            // continuation.
            5 -> target = MutableVector(arrayOfNulls<b0.f_2>(16))
            13 -> target = w1_2(d2.j_2.a_3)
            15 -> target = LinkedHashSet<Any?>()
            // Kind 17 enters the store at most once: if it has not run (c false), d already being
            // true is reported, and then a() runs and d is set.
            17 -> {
                val store = z0.c_2()
                target = store
                if (!store.c) {
                    if (store.d) {
                        a1.a_2.a("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?")
                    }
                    store.a()
                    store.d = true
                }
            }
            19 -> target = AtomicInteger(0)
            // Starts at v0_2.b, which setState treats as replaceable by any new state.
            21 -> target = MutableStateFlow<Any?>(v0_2.b)
            else -> target = HashSet<Any?>()
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (kind) {
            9 -> {
                val dialog = target as BottomSheetDialog
                // The old callback is removed before a new k_2 is built, and the new one is added
                // only if absent, so the behavior never holds two of them.
                val previous = dialog.o
                if (previous != null) {
                    dialog.h.callbacks.remove(previous)
                }
                dialog.o = k_2(dialog.k, insets)
                dialog.o!!.e(dialog.window)
                val behavior = dialog.h
                val callback = dialog.o
                val list = behavior.callbacks
                if (!list.contains(callback)) {
                    list.add(callback)
                }
                return insets
            }
            else -> {
                val impl: WindowInsetsCompat.Impl = insets.impl
                val layout = target as CoordinatorLayout
                // Objects.equals tolerates null lastInsets, so the first dispatch always counts as
                // a change, and unchanged insets skip all the work.
                if (!Objects.equals(layout.lastInsets, insets)) {
                    layout.lastInsets = insets
                    val hasInset = insets.systemWindowInsetTop > 0
                    layout.drawStatusBarBackground = hasInset
                    // The layout must draw if either the status bar background or its own
                    // background needs painting.
                    val draws = hasInset || layout.background != null
                    layout.setWillNotDraw(!draws)
                    if (!(impl.isConsumed)) {
                        for (j in 0 until layout.childCount) {
                            val child: View = layout.getChildAt(j)
                            if (child.fitsSystemWindows) {
                                val childBehavior = (child.layoutParams as CoordinatorLayout.LayoutParams).behavior
                                if (childBehavior != null && impl.isConsumed) break
                            }
                        }
                    }
                    // Runs only when the insets changed.
                    layout.requestLayout()
                }
                return insets
            }
        }
    }

    override fun b(view: View): Boolean {
        val behavior = target as SwipeDismissBehavior<*>
        // Returns false and leaves the view untouched when the behavior refuses to dismiss it.
        if (behavior.canSwipeDismissView(view)) {
            val isRtl: Int
            val layoutDirection = view.layoutDirection
            isRtl = if (layoutDirection == View.LAYOUT_DIRECTION_RTL) 1 else 0
            val direction = behavior.swipeDirection
            // Direction 0 under RTL or 1 under LTR slides left; every other case slides right. For
            // example, width 300, direction 1 and LTR give -300.
            val offset = if (direction == 0 && isRtl != 0 || direction == 1 && isRtl == 0) -view.width else view.width
            view.offsetLeftAndRight(offset)
            view.alpha = 0.0f
            return true
        }
        return false
    }

    // Kind 12 listens to the banner target: shown once loaded, hidden when loading fails.
    override fun onAdLoaded() {
        if (kind == 12) (target as View).visibility = View.VISIBLE
    }

    override fun onAdFailedToLoad(error: AdRequestError) {
        if (kind == 12) (target as View).visibility = View.GONE
    }

    /**
     * Gives access to the same q_2 that a() retries against.
     */
    override fun c(): q_2 {
        return target as q_2
    }

    override fun d(input: f4.b_2): Any? {
        // For this kind the target is a plain function from f4.b_2, and the result is passed
        // through.
        return (target as (f4.b_2) -> Any?).invoke(input)
    }

    override suspend fun n.invoke() {
        when (kind) {
            // Kind 1 runs the m_2 target through l2_2.h; every other kind treats the target as an
            // n2_2.
            1 -> l2_2.h(this, a0.l_2(target as m_2, null, 0))
            else -> {
                val handler = target as n2_2
                // Work is launched only while the handler's t flag is set.
                if (handler.t) {
                    b0_2.g(a0.e_2(this, handler, null, 7))
                }
            }
        }
    }

    fun getStateValue(): u0_2 {
        return (target as MutableStateFlow<*>).value as u0_2
    }

    fun removeNode(node: g0_2): Boolean {
        // Attachment is checked before the set is touched; the report happens first.
        if (!node.A()) {
            a2.a_2.b("DepthSortedSet.remove called on an unattached node")
        }
        return (target as w1_2).remove(node)
    }

    fun addNode(node: g0_2) {
        if (!node.A()) {
            a2.a_2.b("DepthSortedSet.add called on an unattached node")
        }
        (target as w1_2).add(node)
    }

    // Replaces the cached state unless it is final or already newer than the new one
    fun setState(newState: u0_2) {
        val stateFlow = this.target as MutableStateFlow<Any?>
        // Compare-and-set loop: if another thread changes the value between the read and the
        // write, the new value is read and the decision is made again.
        do {
            val value = stateFlow.value
            var updated: u0_2 = value as u0_2
            when {
                updated is o0_2 || updated == v0_2.b -> updated = newState
                // Only a strictly larger a replaces it: current 3 and new 5 gives 5, while new 3
                // keeps 3 and the compare-and-set writes the same value back.
                updated is f4.d_2 -> if (newState.a > updated.a) updated = newState
                // An m0_2 state is kept whatever arrives.
                updated is m0_2 -> {}
                else -> throw n0_2()
            }
        } while (!stateFlow.compareAndSet(value, updated))
    }

    override suspend fun collect(collector: FlowCollector<Any?>) {
        (target as k4.b_2).p(e2.n2_2(1, collector))
    }

    override fun toString(): String {
        return when (kind) {
            // Only kind 13 prints its node set; the other kinds use the default Object form.
            13 -> (target as w1_2).toString()
            else -> super.toString()
        }
    }

    companion object {
        /**
         * Volatile so that a write from one thread is seen by readers on other threads.
         */
        @Volatile
        @JvmField
        var instance: MultiHandler? = null

        private fun buildVector(ls: LongArray?): MutableLongList {
            val vector: MutableLongList
            if (ls != null) {
                // The input is copied first, so later changes to ls do not reach the list.
                val copy = Arrays.copyOf(ls, ls.size)
                vector = MutableLongList(copy.size)
                val start = vector.b
                // A negative insertion index is reported and then ends in a NullPointerException.
                if (start < 0) {
                    w.a_2.d("")
                    throw NullPointerException()
                }
                if (copy.size != 0) {
                    val required = copy.size + start
                    val old = vector.a
                    // Grows to the larger of the need and 1.5 times the old size; for example, old
                    // size 2 and a need of 5 give 5.
                    if (old.size < required) vector.a = Arrays.copyOf(
                        old,
                        Math.max(required, old.size * 3 / 2)
                    )
                    val content = vector.a
                    val end = vector.b
                    if (start != end) {
                        // Elements after the insertion point are shifted up by copy.size; when
                        // start equals end, nothing moves.
                        content.copyInto(content, copy.size + start, start, end)
                    }
                    copy.copyInto(content, start, 0, copy.size)
                    // The size grows by the number of inserted values, so four values starting at
                    // 0 leave b at 4.
                    vector.b += copy.size
                }
            } else {
                // A null array yields MutableLongList(16) with nothing added.
                vector = MutableLongList(16)
            }
            return vector
        }
    }
}
