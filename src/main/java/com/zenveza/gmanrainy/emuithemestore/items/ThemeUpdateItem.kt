/*
 * Pairs a theme's uniqid with a version string, serializable through kotlinx.serialization.
 */
package com.zenveza.gmanrainy.emuithemestore.items

import kotlinx.serialization.Serializable

@Serializable
data class ThemeUpdateItem(
    val uniqid: String,
    val version: String
)
