/*
 * Saves the tags picked in a SelectorDialog on the share activity and shows them on the tags
 * button.
 */
package com.zenveza.gmanrainy.emuithemestore.activity

import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.dialogs.SelectorDialog

class ShareThemeTagsSelectedHandler(
    private val activity: ShareThemeActivity,
    private val dialog: SelectorDialog
) : (List<String>) -> Unit {
    override fun invoke(it: List<String>) {
        // A mutable copy is stored, so later edits to it leave the dialog's list unchanged.
        activity.selectedTagsList = it.toMutableList()
        activity.binding.shareThemeSelectTagsButton.text =
            if (it.isNotEmpty()) {
                // Tags are joined with commas and no spaces, so [a, b] shows "a,b".
                it.joinToString(",")
            } else {
                // An empty selection falls back to the default prompt string.
                dialog.context.getString(R.string.select_tags)
            }
    }
}
