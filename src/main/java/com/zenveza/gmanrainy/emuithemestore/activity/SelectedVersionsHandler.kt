/*
 * Replaces the activity's selected versions with the chosen list, then refreshes the version
 * button text.
 */
package com.zenveza.gmanrainy.emuithemestore.activity

class SelectedVersionsHandler(
    private val activity: ShareThemeActivity
) : (List<String>) -> Unit {
    override fun invoke(it: List<String>) {
        activity.selectedVersionsList.clear()
        activity.selectedVersionsList.addAll(it)
        activity.updateEmuiVersionButtonDescription()
    }
}
