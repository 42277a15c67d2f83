/*
 * Attaches a TouchAnimationListener to a view with optional lambdas. Each lambda runs before the
 * base behaviour. onTouchCallback sees every event, including moves, before the scale animation
 * handles it.
 */
@file:JvmName("TouchAnimationListenerKt")

package com.zenveza.gmanrainy.emuithemestore.listeners

import android.view.MotionEvent
import android.view.View

fun View.setTouchAnimationListener(
    onTouchCallback: ((View, MotionEvent) -> Unit)? = null,
    onHoldCallback: (() -> Unit)? = null,
    onUpCallback: (() -> Unit)? = null
) {
    this.setOnTouchListener(object : TouchAnimationListener() {
        override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
            onTouchCallback?.invoke(view, motionEvent)
            return super.onTouch(view, motionEvent)
        }

        override fun onHold() {
            onHoldCallback?.invoke()
            super.onHold()
        }

        override fun onUp(): Boolean {
            onUpCallback?.invoke()
            // The base onUp returns true, so the release is reported as handled.
            return super.onUp()
        }
    })
}
