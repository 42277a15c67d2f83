package com.zenveza.gmanrainy.emuithemestore.networkservice.response

import com.google.gson.annotations.SerializedName

/**
 * Ids the user follows. A fresh instance (no user) holds null lists.
 */
class FollowedContentResponse(
    @SerializedName("followed_themes_ids") var followedThemesIds: MutableList<Int>? = null,
    @SerializedName("followed_fonts_ids") var followedFontsIds: MutableList<Int>? = null,
    @SerializedName("followed_live_wallpapers_ids") var followedLiveWallpapersIds: MutableList<Int>? = null,
)
