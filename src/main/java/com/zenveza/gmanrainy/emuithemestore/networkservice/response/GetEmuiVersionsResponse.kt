/*
 * Holds a decoded response body listing version strings.
 */
package com.zenveza.gmanrainy.emuithemestore.networkservice.response

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Gson reads key versions, matching kotlinx's default property name.
 */
@Serializable
data class GetEmuiVersionsResponse (
	@SerializedName("versions")
	val versions : List<String>
)
