/*
 * Holds a decoded response listing live wallpaper items.
 */
package com.zenveza.gmanrainy.emuithemestore.networkservice.response

import com.google.gson.annotations.SerializedName
import com.zenveza.gmanrainy.emuithemestore.items.LiveWallpaperItem

/**
 * Gson fills liveWallpapers from JSON key live_wallpapers.
 */
data class LiveWallpapersResponse(
	@SerializedName("live_wallpapers")
	val liveWallpapers: List<LiveWallpaperItem>
)
