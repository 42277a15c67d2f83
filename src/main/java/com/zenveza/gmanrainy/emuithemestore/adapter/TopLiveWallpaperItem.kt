/*
 * Adapter LiveWallpaperItem with fixed flags true and false, wrapping the model item of that name
 * and inflated from a separate top grid layout.
 */
package com.zenveza.gmanrainy.emuithemestore.adapter

import com.zenveza.gmanrainy.emuithemestore.R

open class TopLiveWallpaperItem(liveWallpaperItem: com.zenveza.gmanrainy.emuithemestore.items.LiveWallpaperItem) :
    LiveWallpaperItem(liveWallpaperItem, true, false) {
    override fun getLayout(): Int = R.layout.top_live_wallpaper_grid_item
}
