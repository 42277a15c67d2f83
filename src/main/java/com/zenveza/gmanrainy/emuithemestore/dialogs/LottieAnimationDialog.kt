/*
 * Shows a Lottie animation in a dimmed, untitled dialog with a transparent background, and closes
 * the dialog once the animation has repeated repeatsCount times. The animator listener advances
 * the repeats counter, and show only displays the dialog.
 */
package com.zenveza.gmanrainy.emuithemestore.dialogs

import android.animation.Animator
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.Window
import com.airbnb.lottie.LottieAnimationView
import com.zenveza.gmanrainy.emuithemestore.R

class LottieAnimationDialog(context: Context, animationId: Int, repeatsCount: Int) {
    private val alertDialog: Dialog
    private val animationView: LottieAnimationView
    private var repeats = 0

    init {
        alertDialog = Dialog(context, R.style.LottieAnimationDialogStyle)
        val dialogRoot =
            LayoutInflater.from(context).inflate(R.layout.lottie_animation_dialog, null, false)
        animationView = dialogRoot.findViewById(R.id.animation_view)

        animationView.setAnimation(animationId)
        animationView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {}

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {
                // Each repeat callback counts one; with repeatsCount 2 the dialog closes on the
                // second repeat, and a count of 0 or less closes it on the first.
                repeats++
                if (repeats >= repeatsCount) {
                    alertDialog.dismiss()
                }
            }
        })

        // Window features must be requested before the content is set, hence this order.
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        alertDialog.setContentView(dialogRoot)

        val window = alertDialog.window
        window?.let {
            val dimmingAlpha = 0.3f
            it.setDimAmount(dimmingAlpha)
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    fun show() {
        alertDialog.show()
    }
}
