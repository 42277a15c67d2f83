/*
 * Gives a MaterialCardView press feedback by animating its elevation down to 1 over 100 ms on
 * touch. On release or cancel it puts elevation and translationZ back to the values they had when
 * the listener was built. Hold detection is off unless touchAnimationListener(true) is called.
 * After that, each press schedules onHold after 500 ms on a Timer thread. All hooks are open, so
 * subclasses can react to down, up, cancel and hold.
 */
package com.zenveza.gmanrainy.emuithemestore.listeners

import android.animation.ValueAnimator
import android.view.MotionEvent
import android.view.View
import com.google.android.material.card.MaterialCardView
import java.util.Timer
import java.util.TimerTask

open class TouchElevationListener(private val cardView: MaterialCardView) : View.OnTouchListener {
    
    private var isHolding = false
    /**
     * Read at ACTION_DOWN and at release, so changing it affects the next press.
     */
    private var useHold = false

//Timer work
    private val valueAnimator = ValueAnimator()
    private var timerTask: TimerTask? = null
    private val pressTimer = Timer()
    private val holdDelay = 500

    /**
     * Captured once at construction, so any elevation set on the card later by other code is
     * replaced by this value on release.
     */
    private val defaultElevation = cardView.elevation
    private val defaultTranslationZ = cardView.translationZ
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> actionDown(view)
            MotionEvent.ACTION_UP -> {
                restoreView(view)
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
        if (!valueAnimator.isRunning) {
            // With a card built at elevation 8, a press animates 8 down to 1, and release sets 8
            // back at once without animating.
            valueAnimator.setFloatValues(defaultElevation, 1f)
            valueAnimator.duration = 100L
            valueAnimator.removeAllUpdateListeners()
            valueAnimator.addUpdateListener { animation ->
                (animation.animatedValue as Float).also {
                    cardView.elevation = it
                }
            }
            valueAnimator.start()
            onDown()
        }
        if (useHold) {
            val task = getTimerTask()
            timerTask = task
            pressTimer.schedule(task, holdDelay.toLong())
        }
    }

    open fun onDown() {}
    open fun onUp(): Boolean = true
    open fun onCancel() {}
    open fun onHold() {
    }

    private fun restoreView(view: View) {
            valueAnimator.cancel()
            // Release sets both values back to the captured defaults.
            cardView.elevation = defaultElevation
            cardView.translationZ = defaultTranslationZ
            if (useHold) {
                timerTask!!.cancel()
                pressTimer.purge()
            }
    }

    private fun getTimerTask(): TimerTask {
        return object : TimerTask() {
            override fun run() {
                // Runs on the Timer thread, so onHold overrides must hand any view work to the UI
                // thread.
                isHolding = true
                onHold()
            }
        }
    }

    fun touchAnimationListener() {
        this.useHold = false
    }

    /**
     * Switches hold detection on or off for later presses.
     */
    fun touchAnimationListener(useHold: Boolean) {
        this.useHold = useHold
    }
}
