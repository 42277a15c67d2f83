package com.zenveza.gmanrainy.emuithemestore.data

import androidx.lifecycle.MutableLiveData
import de.jupf.staticlog.Log

class AppStates {
    /**
     * Process-wide flags live in the companion. Each LiveData starts at false until something
     * posts to it.
     */
    companion object {
        val appLoadingDone: MutableLiveData<Boolean> = MutableLiveData(false)
        var needReloadUi = false
        val configLoadedDone: MutableLiveData<Boolean> = MutableLiveData(false)
        var isDonate: MutableLiveData<Boolean> = MutableLiveData(false)
        /**
         * Every assignment is logged before it is stored.
         */
        var isBonusThemesSubs: Boolean = false
            set(value) {
                Log.debug("isBonusThemesSubs = $value")
                field = value
            }
        var themeUpdatesIsChecked: Boolean = false
    }
}
