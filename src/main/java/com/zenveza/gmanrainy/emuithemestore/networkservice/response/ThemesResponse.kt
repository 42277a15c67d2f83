/*
 * Serializable themes payload holding a ThemeItem list, a Badges value and two Int counters; no
 * field has a default, so decoding needs all four.
 */
package com.zenveza.gmanrainy.emuithemestore.networkservice.response

import com.zenveza.gmanrainy.emuithemestore.items.ThemeItem
import kotlinx.serialization.Serializable

@Serializable
data class ThemesResponse (
    val pages: Int,
    val count: Int,
    val themes: List<ThemeItem>,
    val badges: Badges,
)
