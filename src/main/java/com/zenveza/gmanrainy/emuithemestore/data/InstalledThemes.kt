/*
 * Tracks installed themes in one lazily created, shared in-memory list whose entries are matched
 * by uniqid. Adding replaces any entry with the same uniqid, so a list built through
 * addInstalledTheme holds at most one entry per uniqid. setInstalledThemesList copies the given
 * list as it is.
 */
package com.zenveza.gmanrainy.emuithemestore.data

import com.zenveza.gmanrainy.emuithemestore.items.InstalledThemeItem
import de.jupf.staticlog.Log

class InstalledThemes private constructor() {
    private val installedThemesList: MutableList<InstalledThemeItem> = ArrayList()

    fun getInstalledThemes(): List<InstalledThemeItem> {
        return installedThemesList
    }

    fun setInstalledThemesList(installedThemes: List<InstalledThemeItem>) {
        Log.debug("setInstalledThemesList = $installedThemes")
        val localInstalledThemesList = installedThemesList
        localInstalledThemesList.clear()
        localInstalledThemesList.addAll(installedThemes)
    }

    fun addInstalledTheme(installedThemeItem: InstalledThemeItem) {
        // Removing first turns this into an update. Re-adding a theme with uniqid "a" drops the
        // old "a" entry and appends the new one at the end.
        removeInstalledTheme(installedThemeItem)
        installedThemesList.add(installedThemeItem)
    }

    fun checkThemeIsInstalled(uniqid: String): Boolean {
        for (themeItem in installedThemesList) {
            if (themeItem.uniqid == uniqid) {
                return true
            }
        }
        return false
    }

    fun removeInstalledTheme(installedThemeItem: InstalledThemeItem) {
        val themeItem =
            installedThemesList.firstOrNull { it.uniqid == installedThemeItem.uniqid }
        // Only the first matching entry is removed, and nothing happens when no uniqid matches.
        themeItem?.let { installedThemesList.remove(it) }
    }

    fun removeInstalledTheme(uniqid: String) {
        val themeItem = installedThemesList.firstOrNull { it.uniqid == uniqid }
        themeItem?.let { installedThemesList.remove(it) }
    }

    companion object {
        private var instance: InstalledThemes? = null

        fun getInstance(): InstalledThemes {
            if (instance == null) {
                instance = InstalledThemes()
            }
            return instance!!
        }
    }
}
