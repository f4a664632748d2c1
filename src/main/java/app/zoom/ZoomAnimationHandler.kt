/*
 * Bridges completion callbacks and animation frames to their consumers, with the mode chosen at
 * construction deciding which path each call takes. On a job's completion, mode 0 copies the job's
 * outcome into the future held by a completion handle and then clears the handle's references.
 * Mode 1 is driven once per animator frame and writes the animated zoom and pan values into a zoom
 * update. Other modes cancel a pending runnable on the host view.
 */
package app.zoom

import android.animation.ValueAnimator
import db.FloatOffset
import db.FloatPoint
import gb.ZoomState
import gb.ZoomUpdateScope
import hc.FailedState
import hc.IncompleteState
import hc.JobHandle
import hc.JobStateHolder
import ic.ZoomHost
import j7.CoroutineHelpers
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import t.CompletionHandle

/**
 * Shared callback: mode 0 forwards a job's completion to a [CompletionHandle],
 * mode 1 applies the current animator values to a zoom update, any other mode
 * removes a pending runnable from the host's view.
 */
class ZoomAnimationHandler(
    @JvmField val target: Any?,
    @JvmField val mode: Int,
    @JvmField val owner: Any?
) : Lambda<Unit>(1), Function1<Any?, Unit> {

    /**
     * A null cause means the job finished normally. In every outcome, done is set on the handle
     * before its future is resolved.
     */
    fun onCompletion(cause: Throwable?) {
        when (mode) {
            0 -> {
                if (cause != null) {
                    val handle = target as CompletionHandle<Any?>
                    // A cancellation cancels the future with interruption instead of failing it
                    // with the exception.
                    if (cause is CancellationException) {
                        handle.done = true
                        val node = handle.node
                        // The handle's value, node and waiter are cleared only when the future
                        // accepted this outcome, so a future that was already resolved leaves them
                        // in place.
                        if (node != null && node.future.cancel(true)) {
                            handle.value = null
                            handle.node = null
                            handle.waiter = null
                        }
                    } else {
                        handle.done = true
                        val node = handle.node
                        if (node != null && node.future.setException(cause)) {
                            handle.value = null
                            handle.node = null
                            handle.waiter = null
                        }
                    }
                } else {
                    val handle = target as CompletionHandle<Any?>
                    // Because no cause was given, the owner job is expected to be finished: an
                    // incomplete state raises IllegalStateException, and a failed state rethrows
                    // its stored cause.
                    val state = ((owner as JobHandle) as JobStateHolder).currentState()
                    if (state is IncompleteState) error("This job has not completed yet")
                    if (state is FailedState) throw state.cause
                    val result = CoroutineHelpers.unboxState(state)
                    handle.done = true
                    val node = handle.node
                    if (node != null && node.future.set(result)) {
                        handle.value = null
                        handle.node = null
                        handle.waiter = null
                    }
                }
            }
            else -> {
                // Any mode other than 0 lands here, including mode 1 when onCompletion is called
                // directly rather than through invoke.
                val host = target as ZoomHost
                host.view.removeCallbacks(owner as Runnable?)
            }
        }
    }

    /**
     * Mode 1 animation updates are only reachable through this method; every other mode is treated
     * as a completion callback.
     */
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> onCompletion(p1 as Throwable?)
            1 -> {
                val update = p1 as ZoomUpdateScope
                val state = target as ZoomState
                // A NaN zoom leaves the update's zoom and focus untouched.
                if (!state.zoom.isNaN()) {
                    update.zoom = (owner as ValueAnimator).getAnimatedValue("zoom") as Float
                    update.focus = state.focus
                }
                val minimum = state.flag
                // The offset is checked before the point, so when both are set the animated panX
                // and panY become an offset. When neither is set, the update's pan fields keep
                // their previous values.
                when {
                    state.offset != null -> {
                        val animator = owner as ValueAnimator
                        val off = FloatOffset(
                            animator.getAnimatedValue("panX") as Float,
                            animator.getAnimatedValue("panY") as Float
                        )
                        update.point = null
                        update.offset = off
                        update.animating = false
                        update.flag = minimum
                    }
                    state.point != null -> {
                        val animator = owner as ValueAnimator
                        val pt = FloatPoint(
                            animator.getAnimatedValue("panX") as Float,
                            animator.getAnimatedValue("panY") as Float
                        )
                        update.point = pt
                        update.offset = null
                        update.animating = false
                        update.flag = minimum
                    }
                }
                // These three values are copied on every mode 1 frame, whichever pan branch ran.
                update.overshoot = state.overshoot
                update.settle = state.settle
                update.damping = state.damping
            }
            else -> onCompletion(p1 as Throwable?)
        }
    }
}
