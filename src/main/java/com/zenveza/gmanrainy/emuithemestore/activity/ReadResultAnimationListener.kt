/*
 * Start-and-end listener for a share-screen animation. At start it repaints the select-theme
 * button's text with an AppThemesHelper theme color, and at end it asks the activity to scroll
 * down.
 */
package com.zenveza.gmanrainy.emuithemestore.activity

import android.view.animation.Animation
import com.zenveza.gmanrainy.emuithemestore.utils.AppThemesHelper

class ReadResultAnimationListener(
    private val activity: ShareThemeActivity
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
        // The color is applied through runOnUiThread, so the view is only touched on the main
        // thread.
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
     * Repeats are ignored.
     */
    override fun onAnimationRepeat(animation: Animation) {}
}
