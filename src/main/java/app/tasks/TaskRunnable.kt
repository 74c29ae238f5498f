/*
 * Wraps many unrelated jobs in one Runnable, where the kind fixed at construction chooses the
 * branch that run takes on the captured target. The branches include an auto-scroll step that
 * reposts itself, bottom-sheet settling, simulated hover moves, a scrollbar fade-out, expiry of a
 * stored app set ID, and a task-runner loop. Any kind without a branch of its own submits
 * scheduled work under two nested locks. The runner loop holds the runner's monitor only while it
 * picks or finishes a task, runs each task outside that monitor, and renames the thread while a
 * task runs.
 */
package app.tasks

import android.content.Context
import android.os.SystemClock
import android.util.Log
import android.view.MotionEvent
import android.view.animation.AnimationUtils

import androidx.core.widget.AutoScrollHelper
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.yandex.div.internal.widget.tabs.RtlViewPager

import platform.ComposeView

import gms.ApiClient
import gms.ClientHandle
import gms.SignInTask

import java.util.logging.Level

import scrollbar.ScrollbarFader

import fragments.TransactionQueue

import appset.AppSetIdStore
import callbacks.ResultCallback
import concurrent.Task
import concurrent.TaskRunner
import deferred.DeferredTask
import dragging.DragHelper
import fragments.DialogHost
import fragments.ViewTransitionEnd
import holders.ObjectHolder
import logging.TaskLogger
import results.StatusResult
import scheduling.Registration
import scheduling.ScheduledWork
import sheets.StateSettler

/**
 * An instance holds only kind and target, so it runs the same branch every time. Kinds 0 and 3 use
 * the instance itself as the callback they repost or remove.
 */
class TaskRunnable(kind: Int, target: Any?) : Runnable {
    /** Branch selector within [run]. */
    @JvmField
    val kind: Int = kind

    /** Captured dependency. */
    @JvmField
    val target: Any? = target

    /**
     * Builds a kind 8 instance whose target is the callback; the client is not kept.
     */
    constructor(client: ApiClient, callback: ResultCallback) : this(8, callback)

    override fun run() {
        when (kind) {
            0 -> {
                val helper = target as AutoScrollHelper
                val view = helper.targetView
                val scroller = helper.scroller
                // Nothing happens unless the helper is animating. When needsReset is set, the
                // scroller clock restarts at the current animation time with no stop time yet.
                if (helper.animating) {
                    if (helper.needsReset) {
                        helper.needsReset = false
                        val startTime = AnimationUtils.currentAnimationTimeMillis()
                        scroller.startTime = startTime
                        scroller.stopTime = -1L
                        scroller.deltaTime = startTime
                        scroller.stopValue = 0.5f
                    }
                    // && binds tighter than ||, so the animation ends either once a stop time
                    // exists and its ramp-down has passed, or whenever shouldAnimate returns
                    // false; the runnable then stops reposting.
                    if (scroller.stopTime > 0L &&
                        AnimationUtils.currentAnimationTimeMillis() > scroller.stopTime + scroller.rampDownDuration ||
                        !helper.shouldAnimate()
                    ) {
                        helper.animating = false
                    } else {
                        // A single synthetic ACTION_CANCEL at the current uptime is delivered to
                        // the target view and recycled right after.
                        if (helper.needsCancel) {
                            helper.needsCancel = false
                            val eventTime = SystemClock.uptimeMillis()
                            val cancel = MotionEvent.obtain(
                                eventTime, eventTime,
                                MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0
                            )
                            view.onTouchEvent(cancel)
                            cancel.recycle()
                        }
                        // A deltaTime of zero means the scroller was never started; the reset
                        // above always sets it to a real time.
                        if (scroller.deltaTime == 0L) {
                            throw RuntimeException("Cannot compute scroll delta before calling start()")
                        }
                        val now = AnimationUtils.currentAnimationTimeMillis()
                        val value = scroller.valueAt(now)
                        val timePassed = now - scroller.deltaTime
                        scroller.deltaTime = now
                        // The factor 4v minus 4v squared is 0 at v of 0 or 1 and peaks at 1 when v
                        // is 0.5. For example, v of 0.5, 16 ms elapsed and velocityY 2 give a
                        // delta of 32, truncated to Int.
                        val deltaY = (timePassed * (value * 4.0f + -4.0f * value * value) * scroller.velocityY).toInt()
                        helper.listView.scrollListBy(deltaY)
                        // Reposting this same instance repeats the step on each animation frame
                        // until the stop condition above holds.
                        view.postOnAnimation(this)
                    }
                }
            }

            1 -> {
                val settler = target as StateSettler
                // isPosted is cleared before the decision below, so the settler can be posted
                // again from inside continueSettlingToState.
                settler.isPosted = false
                val behavior = settler.behavior as BottomSheetBehavior<*>
                val dragHelper = behavior.viewDragHelper
                // While the drag helper still reports movement, settling continues toward
                // targetState; once it stops, a sheet still in STATE_SETTLING is set to
                // targetState directly.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    settler.continueSettlingToState(settler.targetState)
                } else if (behavior.state == BottomSheetBehavior.STATE_SETTLING) {
                    behavior.setStateInternal(settler.targetState)
                }
            }
            2 -> runTaskLoop()
            3 -> {
                val view = target as ComposeView
                // Any other pending post of this instance is dropped, so one run handles all
                // queued requests.
                view.removeCallbacks(this)
                val hoverEvent = view.previousMotionEvent
                if (hoverEvent != null) {
                    val isMouse = hoverEvent.getToolType(0) == MotionEvent.TOOL_TYPE_MOUSE
                    val action = hoverEvent.actionMasked
                    // No move is simulated after a mouse hover exit or an ACTION_UP. A hover move
                    // or hover enter is replayed as a hover move, and any other action as a plain
                    // move, at the previous event time.
                    if ((!isMouse || action != MotionEvent.ACTION_HOVER_EXIT) &&
                        action != MotionEvent.ACTION_UP
                    ) {
                        view.sendSimulatedEvent(
                            hoverEvent,
                            if (action == MotionEvent.ACTION_HOVER_MOVE ||
                                action == MotionEvent.ACTION_HOVER_ENTER
                            ) {
                                MotionEvent.ACTION_HOVER_MOVE
                            } else {
                                MotionEvent.ACTION_MOVE
                            },
                            view.previousEventTime,
                            false
                        )
                    }
                }
            }

            4 -> {
                val dragHelper = target as DragHelper
                dragHelper.setDragState(0)
            }

            5 -> {
                val client = target as ClientHandle
                client.process()
            }

            6 -> {
                val service = ((target as ObjectHolder).value as ClientHandle).service
                service.disconnect(service.javaClass.name + " disconnecting because it was signed out.")
            }

            7 -> {
                val signIn = target as SignInTask
                signIn.callbacks.onResult(StatusResult(4))
            }

            8 -> throw NullPointerException()
            // Runs the wrapped runnable; toString also delegates for this kind, so log output
            // names the wrapped job.
            9 -> (target as Runnable).run()
            10 -> {
                val fader = target as ScrollbarFader
                val animator = fader.fadeAnimator
                // State 1 cancels the running animator before fading, state 2 fades directly, and
                // any other state returns with nothing changed.
                when (fader.animationState) {
                    1 -> animator.cancel()
                    2 -> {}
                    else -> return
                }
                fader.animationState = 3
                // The fade starts from the animator's current value, so an interrupted animation
                // carries on from where it stopped, and it runs for 500 ms down to 0.
                animator.setFloatValues(animator.animatedValue as Float, 0.0f)
                animator.duration = 500
                animator.start()
            }

            11 -> {
                val layoutManager = target as StaggeredGridLayoutManager
                layoutManager.checkForGaps()
            }

            12 -> {
                val transition = target as ViewTransitionEnd
                transition.container.endViewTransition(transition.view)
                transition.signal.complete()
            }

            13 -> {
                val host = target as DialogHost
                host.dismissListener.onDismiss(host.dialog)
            }

            14 -> {
                val queue = target as TransactionQueue
                queue.flush(true)
            }

            15 -> {
                val store = target as AppSetIdStore
                val context = store.context as Context

                val appSetIdPrefs = AppSetIdStore.getPreferences(context)
                // -1 marks a missing last-used time, which never expires. Otherwise expiry is the
                // last use plus the period; for example, a last use at 1,000,000 ms expires at
                // 33,697,000,000 ms.
                val lastUsedTime = appSetIdPrefs.getLong("app_set_id_last_used_time", -1L)
                val validityPeriodMillis = 33696000000L // 390 days
                val expirationTime = if (lastUsedTime != -1L) {
                    lastUsedTime + validityPeriodMillis
                } else {
                    -1L
                }

                if (expirationTime != -1L && System.currentTimeMillis() > expirationTime) {
                    // commit writes synchronously and returns false on failure, which is only
                    // logged, and the second removal still runs. The ID is removed through
                    // getPreferences, while the last-used time is removed from app_set_id_storage
                    // opened directly.
                    val appSetId = AppSetIdStore.getPreferences(context).edit().remove("app_set_id").commit()
                    if (!appSetId) {
                        Log.e("AppSet", "Failed to clear app set ID generated for App " + context.packageName)
                    }
                    val appSetIdLastUsedTime =
                        context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE)
                            .edit().remove("app_set_id_last_used_time").commit()
                    if (!appSetIdLastUsedTime) {
                        Log.e("AppSet", "Failed to clear app set ID last used time for App " + context.packageName)
                    }
                }
            }

            16 -> {
                val view = (target as TextInputLayout).endLayout.endIconView
                // The click on the end icon is followed by jumpDrawablesToCurrentState, which
                // moves drawable state changes straight to their end instead of animating them.
                view.performClick()
                view.jumpDrawablesToCurrentState()
            }

            17 -> {
                val pager = target as RtlViewPager
                pager.setScrollState(0)
                pager.populate()
            }

            18 -> {
                val task = target as DeferredTask
                task.complete()
            }

            else -> {
                val registration = target as Registration
                // The registration lock is held across both the check and the submit, with the
                // work's own lock nested inside it; scheduled and running are set together before
                // submission.
                synchronized(registration.lock) {
                    val work = ((target as Registration).delegate as Registration).delegate as ScheduledWork
                    synchronized(work.lock) {
                        // Already scheduled work is not submitted twice
                        if (work.scheduled) {
                            return
                        }
                        work.scheduled = true
                        work.running = true
                    }
                    // submit runs after the inner lock is released but while the registration lock
                    // is still held.
                    work.executor.submit(work)
                }
            }
        }
    }

    override fun toString(): String = when (kind) {
        9 -> (target as Runnable).toString()
        else -> super.toString()
    }

    /**
     * Runs tasks from the runner until awaitTaskToRun returns null. Picking the next task and each
     * afterRun happen under the runner's monitor, while runOnce runs without it.
     */
    private fun runTaskLoop() {
        val runner = target as TaskRunner
        var task: Task?
        synchronized(runner) {
            // runCallCount counts calls to this loop, not tasks run. If no task is ready at the
            // first call, the loop returns before the thread is renamed.
            runner.runCallCount++
            task = runner.awaitTaskToRun()
        }
        var current: Task = task ?: return

        // The thread takes each task's name while that task runs and gets its old name back in
        // finally, on return or on exception.
        val thread = Thread.currentThread()
        val oldName = thread.name
        try {
            while (true) {
                thread.name = current.name
                val logger = (target as TaskRunner).logger
                val queue = current.queue!!
                // Timing and log lines are produced only when FINE is loggable; otherwise
                // startNanos stays -1 and is never read.
                val loggable = logger.isLoggable(Level.FINE)
                val startNanos: Long
                if (loggable) {
                    startNanos = System.nanoTime()
                    TaskLogger.log(logger, current, queue, "starting")
                } else {
                    startNanos = -1L
                }
                // runOnce returns the delay that afterRun receives along with true. A throw is
                // logged with its duration and rethrown to the outer catch.
                val delayNanos = try {
                    current.runOnce()
                } catch (throwable: Throwable) {
                    if (loggable) {
                        TaskLogger.log(
                            logger, current, queue,
                            "failed a run in " + TaskLogger.formatDuration(System.nanoTime() - startNanos)
                        )
                    }
                    throw throwable
                }
                if (loggable) {
                    TaskLogger.log(
                        logger, current, queue,
                        "finished run in " + TaskLogger.formatDuration(System.nanoTime() - startNanos)
                    )
                }
                var next: Task?
                synchronized(runner) {
                    TaskRunner.afterRun(runner, current, delayNanos, true)
                    next = runner.awaitTaskToRun()
                }
                current = next ?: return
            }
        } catch (failure: Throwable) {
            // The failed task is released; an interrupt is restored instead of rethrown
            synchronized(runner) {
                // afterRun receives -1 and false here, where a normal run passes the returned
                // delay and true. Any failure other than InterruptedException then leaves the loop
                // and propagates.
                TaskRunner.afterRun(runner, current, -1L, false)
            }
            if (failure !is InterruptedException) {
                throw failure
            }
            Thread.currentThread().interrupt()
        } finally {
            thread.name = oldName
        }
    }
}
