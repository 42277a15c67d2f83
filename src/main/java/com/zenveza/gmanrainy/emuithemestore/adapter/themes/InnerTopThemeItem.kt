/*
 * Shows a theme in a grid, passing fixed boolean flags to ThemeGridItem and choosing its row
 * layout from the theme type.
 */
package com.zenveza.gmanrainy.emuithemestore.adapter.themes

import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.items.ThemeItem

open class InnerTopThemeItem(themeItem: ThemeItem, private val themeType: Int) : ThemeGridItem(themeItem, themeType, false, false, false, true, true) {
    /**
     * A themeType of exactly 1 gives the square feed layout; any other value, such as 0 or 2,
     * gives the top item layout.
     */
    override fun getLayout(): Int =
        if (themeType == 1) R.layout.feed_theme_item_square else R.layout.top_theme_item
}
