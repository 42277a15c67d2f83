/*
 * Models a wallpaper response body as a kotlinx-serializable data class whose hits field lists
 * PixabayItem entries.
 */
package com.zenveza.gmanrainy.emuithemestore.networkservice.response

import com.zenveza.gmanrainy.emuithemestore.items.PixabayItem
import kotlinx.serialization.Serializable

@Serializable
data class PixabayWallpaperResponse(
    val hits: List<PixabayItem>
)
