/*
 * Holds app-wide flags in a companion object. Loading, config and donation status are observable
 * LiveData that start false, and the rest are plain booleans.
 */
package com.zenveza.gmanrainy.emuithemestore.data

import androidx.lifecycle.MutableLiveData
import de.jupf.staticlog.Log

class AppStates {
    companion object {
        val appLoadingDone: MutableLiveData<Boolean> = MutableLiveData(false)
        var needReloadUi = false
        val configLoadedDone: MutableLiveData<Boolean> = MutableLiveData(false)
        /**
         * Renames the property getter on the JVM so it does not clash with the isDonate() function
         * below, which returns the same LiveData.
         */
        @get:JvmName("isDonateLiveData")
        var isDonate: MutableLiveData<Boolean> = MutableLiveData(false)
        fun isDonate() = isDonate
        private var isBonusThemesSubs: Boolean = false
        fun isBonusThemesSubs() = isBonusThemesSubs
        fun setBonusThemesSubs(value: Boolean) {
            Log.debug("isBonusThemesSubs = $value")
            isBonusThemesSubs = value
        }
        var themeUpdatesIsChecked: Boolean = false
    }
}
