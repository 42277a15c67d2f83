package com.zenveza.gmanrainy.emuithemestore.networkservice.response

import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so decoding fails if either key is missing.
 */
@Serializable
data class ResponseCode(
    val code: Int,
    val message: String
)
