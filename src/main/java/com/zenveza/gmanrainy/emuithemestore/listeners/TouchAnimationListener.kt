/*
 * Gives a view press feedback by shrinking it to 90% scale while touched and restoring full scale
 * on release or cancel. With useHold, each ACTION_DOWN also schedules a task that calls onHold
 * after 500 ms on the Timer's background thread. The UI thread and that thread share timerTask and
 * isHolding under a lock on the listener. Subclasses override onUp and onHold to react.
 */
package com.zenveza.gmanrainy.emuithemestore.listeners

import android.animation.ValueAnimator
import android.view.MotionEvent
import android.view.View
import com.zenveza.gmanrainy.emuithemestore.SecLog
import de.jupf.staticlog.Log
import java.util.Timer
import java.util.TimerTask

open class TouchAnimationListener(private val useHold: Boolean = false) : View.OnTouchListener {
    /**
     * Set on the Timer thread and read on the UI thread when the touch ends.
     */
    private var isHolding = false

    // Timer work
    private val valueAnimator = ValueAnimator()
    private var timerTask: TimerTask? = null
    /**
     * Lazy, so no Timer thread is created unless a hold task is actually scheduled.
     */
    private val pressTimer by lazy { Timer() }

    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> actionDown(view)
            MotionEvent.ACTION_UP -> {
                restoreView(view)
                // A release without a hold returns onUp's result to the touch dispatch. After a
                // hold, the event is always reported as handled.
                if (!isHolding) return onUp()
                isHolding = false
                // Releasing after a hold is also treated as a cancel
                restoreView(view)
                if (!isHolding) onCancel()
                isHolding = false
            }
            MotionEvent.ACTION_CANCEL -> {
                restoreView(view)
                if (!isHolding) onCancel()
                isHolding = false
            }
        }
        return true
    }

    private fun actionDown(view: View) {
        // While an earlier press animation is still running, it is neither restarted nor does
        // onDown fire, but the hold timer below is still scheduled.
        if (!valueAnimator.isRunning) {
            valueAnimator.setFloatValues(1f, 0.9f)
            valueAnimator.duration = 100L
            // The animator is shared across touches, so old listeners are cleared to make updates
            // target only the view currently pressed.
            valueAnimator.removeAllUpdateListeners()
            valueAnimator.addUpdateListener { animation ->
                (animation.animatedValue as Float).also {
                    view.scaleX = it
                    view.scaleY = it
                }
            }
            valueAnimator.start()
            onDown()
        }
        if (useHold) {
            val task = getTimerTask()
            // Stored before scheduling so the task's identity check in run sees itself as current.
            timerTask = task
            pressTimer.schedule(task, HOLD_DELAY.toLong())
        }
    }

    fun onDown() {}
    open fun onUp(): Boolean = true
    fun onCancel() {}
    open fun onHold() {
        SecLog.d(TAG, "onHold")
    }

    private fun restoreView(view: View) {
        try {
            valueAnimator.cancel()
            view.scaleX = 1f
            view.scaleY = 1f
            if (useHold) {
                // Clearing timerTask under the same lock as run means a task that fires late finds
                // itself replaced and does not mark a hold.
                synchronized(this) {
                    timerTask?.cancel()
                    timerTask = null
                }
                // Removes the cancelled task from the Timer's queue.
                pressTimer.purge()
            }
        } catch (ex: Exception) {
            Log.error("restoreView error", ex)
        }
    }

    companion object {
        private const val TAG = "TouchAnimationListener"
        private const val HOLD_DELAY = 500
    }


    private fun getTimerTask(): TimerTask {
        return object : TimerTask() {
            override fun run() {
                synchronized(this@TouchAnimationListener) {
                    if (timerTask !== this) return
                    isHolding = true
                }
                // Runs on the Timer thread, outside the lock.
                onHold()
            }
        }
    }
}
