package com.zenveza.gmanrainy.emuithemestore.utils

import android.content.Context
import com.zenveza.gmanrainy.emuithemestore.data.InstalledThemes
import com.zenveza.gmanrainy.emuithemestore.networkservice.GetThemesByUniqIds
import com.zenveza.gmanrainy.emuithemestore.networkservice.RestfulApi
import com.zenveza.gmanrainy.emuithemestore.networkservice.extensions.enqueue
import de.jupf.staticlog.Log

/**
 * Finds the installed paid themes that none of the purchased product ids covers. Subclasses give
 * the purchases and decide in complete what happens to the themes found (by uniqid).
 */
open class ThemesLicenseChecker(protected val context: Context) {

    open fun getPurchasesList(): List<String> = listOf()

    open fun complete(themesIdForDeleting: MutableList<String>) {}

    /**
     * Looks the installed themes up on the server; on a network error complete is not called.
     */
    fun check() {
        val installedIds = InstalledThemes.getInstance().getInstalledThemes().map { it.uniqid }
        if (installedIds.isEmpty()) {
            complete(mutableListOf())
            return
        }
        RestfulApi.getThemesService().getThemesByUniqIds(GetThemesByUniqIds(uniqIds = installedIds)).enqueue(
            onSuccess = { themes ->
                val purchases = getPurchasesList()
                complete(themes.orEmpty()
                    .filter { theme -> theme.getIsPaid() && theme.allProductIds.none { it in purchases } }
                    .map { it.uniqid }
                    .toMutableList())
            },
            onError = { Log.error("license check failed", it) }
        )
    }
}
