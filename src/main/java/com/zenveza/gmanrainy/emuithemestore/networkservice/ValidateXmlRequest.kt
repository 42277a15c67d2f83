package com.zenveza.gmanrainy.emuithemestore.networkservice

import androidx.annotation.Keep

/**
 * Request body carrying the theme XML to validate.
 */
@Keep
data class ValidateXmlRequest(
    val xml: String
)
