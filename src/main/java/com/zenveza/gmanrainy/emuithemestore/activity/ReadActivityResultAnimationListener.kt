/*
 * Start-and-end listener for a share-screen animation. When the animation starts it recolors the
 * select-theme button with a color from AppThemesHelper, and when it ends it scrolls the activity
 * down.
 */
package com.zenveza.gmanrainy.emuithemestore.activity

import android.view.animation.Animation
import com.zenveza.gmanrainy.emuithemestore.utils.AppThemesHelper

class ReadActivityResultAnimationListener(
    private val activity: ShareThemeActivity
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
        // Posting through runOnUiThread keeps the button change on the main thread.
        activity.runOnUiThread {
            activity.binding.selectThemeButton.setTextColor(
                AppThemesHelper.getThemeColor(
                    activity.context,
                    17
                )
            ) }
    }

    override fun onAnimationEnd(animation: Animation) {
        activity.scrollDown()
    }

    /**
     * Repeats need no handling.
     */
    override fun onAnimationRepeat(animation: Animation) {}
}
