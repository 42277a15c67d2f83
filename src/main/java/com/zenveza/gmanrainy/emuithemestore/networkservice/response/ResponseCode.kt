package com.zenveza.gmanrainy.emuithemestore.networkservice.response

import kotlinx.serialization.Serializable

/**
 * code and message have no default, so decoding fails if either key is missing; error is optional.
 */
@Serializable
data class ResponseCode(
    val code: Int,
    val message: String,
    val error: String? = null
)
