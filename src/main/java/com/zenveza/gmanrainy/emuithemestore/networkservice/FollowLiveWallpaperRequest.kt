package com.zenveza.gmanrainy.emuithemestore.networkservice

import androidx.annotation.Keep

/**
 * Data class representing a request to follow a live wallpaper.
 *
 * @property userId The unique identifier of the user who wants to follow the live wallpaper.
 * @property liveWallpaperId The unique identifier of the live wallpaper to follow.
 *
 * Annotated with @Keep to prevent obfuscation when using ProGuard or R8.
 */
@Keep
data class FollowLiveWallpaperRequest(
    val userId: Int,
    val liveWallpaperId: Int
)
