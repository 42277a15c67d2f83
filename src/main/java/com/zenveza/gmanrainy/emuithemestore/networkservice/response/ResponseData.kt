/*
 * Generic response envelope carrying a status code, a message and a typed payload.
 */
package com.zenveza.gmanrainy.emuithemestore.networkservice.response

import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails if any key is missing.
 */
@Serializable
data class ResponseData<T>(
    val code: Int,
    val data: T,
    val message: String
)
