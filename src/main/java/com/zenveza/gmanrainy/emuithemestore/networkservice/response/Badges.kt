package com.zenveza.gmanrainy.emuithemestore.networkservice.response

import kotlinx.serialization.Serializable

/**
 * Theme ids, as text, of the themes to mark as hot and as new.
 */
@Serializable
data class Badges(
    val hot: List<String>,
    val new: List<String>,
)
