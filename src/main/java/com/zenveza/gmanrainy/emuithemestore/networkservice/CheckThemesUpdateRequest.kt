/*
 * Wraps one list of ThemeUpdateItem values under the installedThemes field.
 */
package com.zenveza.gmanrainy.emuithemestore.networkservice

import com.zenveza.gmanrainy.emuithemestore.items.ThemeUpdateItem

data class CheckThemesUpdateRequest(
    var installedThemes: List<ThemeUpdateItem>,
)
