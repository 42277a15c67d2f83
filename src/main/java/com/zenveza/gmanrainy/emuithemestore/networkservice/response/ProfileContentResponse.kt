/*
 * Models a profile's followed, purchased and uploaded content as five nullable lists of theme,
 * font and live wallpaper items.
 */
package com.zenveza.gmanrainy.emuithemestore.networkservice.response

import com.google.gson.annotations.SerializedName
import com.zenveza.gmanrainy.emuithemestore.items.FontItem
import com.zenveza.gmanrainy.emuithemestore.items.LiveWallpaperItem
import com.zenveza.gmanrainy.emuithemestore.items.ThemeItem
import kotlinx.serialization.Serializable

@Serializable
class ProfileContentResponse(
    @SerializedName("followed_themes") val followedThemes: List<ThemeItem>?,
    @SerializedName("followed_fonts") val followedFonts: List<FontItem>?,
    @SerializedName("followed_live_wallpapers") val followedLiveWallpapers: List<LiveWallpaperItem>?,
    @SerializedName("purchased_themes") val purchasedThemes: List<ThemeItem>?,
    @SerializedName("uploaded_themes") val uploadedThemes: List<ThemeItem>?
)
