/*
 * Holds two decoded text fields from a response; either may be null.
 */
package com.zenveza.gmanrainy.emuithemestore.networkservice.response

import kotlinx.serialization.Serializable

@Serializable
data class GetThemeInfoFromDescResponse (
	val briefinfo: String?,
	val changelog: String?
)
