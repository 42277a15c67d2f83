/*
 * Listener for the confirm button's animation. At start it recolors the confirm button text with
 * an AppThemesHelper theme color, and at end it scrolls the activity down so the next part is
 * visible.
 */
package com.zenveza.gmanrainy.emuithemestore.activity

import android.view.animation.Animation
import com.zenveza.gmanrainy.emuithemestore.utils.AppThemesHelper

class ShareThemeConfirmAnimationListener(
    private val activity: ShareThemeActivity
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
        activity.binding.shareThemeConfirmButton.setTextColor(
            AppThemesHelper.getThemeColor(
                activity.context,
                17
            )
        )
    }

    override fun onAnimationEnd(animation: Animation) {
        activity.scrollDown()
    }

    override fun onAnimationRepeat(animation: Animation) {}
}
