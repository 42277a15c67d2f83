/*
 * Describes one live wallpaper entry from JSON. Gson maps snake_case keys such as download_url
 * onto these fields through @SerializedName, while kotlinx.serialization, enabled by
 * @Serializable, reads the Kotlin property names instead.
 */
package com.zenveza.gmanrainy.emuithemestore.items

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class LiveWallpaperItem(
    @SerializedName("id")
    val id: Int,
    @SerializedName("uniqid")
    val uniqid: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("download_url")
    val downloadUrl: String,
    @SerializedName("preview_small_url")
    val previewSmallUrl: String,
    @SerializedName("preview_big_url")
    val previewBigUrl: String,
    @SerializedName("downloads")
    val downloads: Int,
    @SerializedName("video_wallpaper")
    val videoWallpaper: Int,
    @SerializedName("min_app_code")
    val minAppCode: Int
) {
    /**
     * The flag arrives as an Int, so only exactly 1 counts as a video wallpaper. A value of 0, 2
     * or any other number returns false.
     */
    fun isVideoWallpaper() = videoWallpaper == 1
}
