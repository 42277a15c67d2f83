/*
 * Holds a decoded response body carrying a list of font items.
 */
package com.zenveza.gmanrainy.emuithemestore.networkservice.response

import com.zenveza.gmanrainy.emuithemestore.items.FontItem
import kotlinx.serialization.Serializable

@Serializable
data class FontsResponse (
	val fonts: List<FontItem>
)
