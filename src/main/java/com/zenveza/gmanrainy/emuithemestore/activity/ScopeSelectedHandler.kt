/*
 * Stores the chosen scope on the share activity and updates the scope button's label to match.
 */
package com.zenveza.gmanrainy.emuithemestore.activity

import com.zenveza.gmanrainy.emuithemestore.R

class ScopeSelectedHandler(
    private val activity: ShareThemeActivity
) : (List<String>) -> Unit {
    override fun invoke(it: List<String>) {
        if (it.isNotEmpty()) {
            // Only the first selection is used, lowercased and cut at the first space, so "Public
            // Theme" gives "public" and the label "public scope".
            activity.scope = it.first().lowercase().split(" ")[0]
            activity.binding.shareThemeSelectScopeButton.text =
                String.format("%s scope", activity.scope)
        } else {
            // An empty selection clears the scope and restores the default label.
            activity.scope = null
            activity.binding.shareThemeSelectScopeButton.setText(R.string.select_scope)
        }
    }
}
