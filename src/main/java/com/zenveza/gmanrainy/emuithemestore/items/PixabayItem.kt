package com.zenveza.gmanrainy.emuithemestore.items

import kotlinx.serialization.Serializable

/**
 * One hit of the wallpaper search; the JSON keys are the property names.
 */
@Serializable
data class PixabayItem(
    val id: Int,
    val webformatURL: String,
    val webformatWidth: Int,
    val webformatHeight: Int,
    val largeImageURL: String
)
