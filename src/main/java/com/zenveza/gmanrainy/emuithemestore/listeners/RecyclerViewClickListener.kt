/*
 * Callback for a tap on a list row, giving the row's ThemeItem and position.
 */
package com.zenveza.gmanrainy.emuithemestore.listeners

import com.zenveza.gmanrainy.emuithemestore.items.ThemeItem

interface RecyclerViewClickListener {
    fun recyclerViewListClicked(themeItem: ThemeItem, position: Int)
}
