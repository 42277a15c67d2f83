/*
 * Pairs a version string with an integer type code. Both fields are required and non-null.
 */
package com.zenveza.gmanrainy.emuithemestore.networkservice

import androidx.annotation.Keep

@Keep
data class GetThemesSalesRequest(
    val emuiVersion : String,
    val themesType : Int
)
