/*
 * Copies the stored preferences into the global Config fields. Then, through Utils.runOnUi, it
 * builds the activity's views, tells the presenter that loading is complete and asks it to check
 * services.
 */
package com.zenveza.gmanrainy.emuithemestore.activity.mainactivity

import com.zenveza.gmanrainy.emuithemestore.Config
import com.zenveza.gmanrainy.emuithemestore.preferences.AppPrefs
import com.zenveza.gmanrainy.emuithemestore.remoteconfig2.AppConfig
import com.zenveza.gmanrainy.emuithemestore.utils.Utils
import de.jupf.staticlog.Log

class ApplicationLoader(
        private val activity: MainActivity
) : () -> Unit {

    override fun invoke() {
        loadConfiguration()
    }

    private fun loadConfiguration() {
        val prefs = AppPrefs.get(activity.context)
        Config.themesDirectory = prefs.themesDirectory
        Config.shellVersion = prefs.shellVersion
        Config.manualThemesMove = prefs.manualThemesMove
        Config.manualThemesMoveDirectory = prefs.manualThemesMoveDirectory
        Config.themesExtension = prefs.themesExtension
        Config.USE_SEPARATED_PAID_THEMES = prefs.separatedPaidThemes
        // Config is assigned before this block is queued, so the views and presenter calls inside
        // it read the stored preference values.
        Utils.runOnUi {
            activity.initializeViews()
            activity.presenter.onLoadingComplete()
            activity.presenter.checkServices(activity.context)
        }
        Log.debug("adversting = " + AppConfig.getInstance().getAdversting())
    }
}
