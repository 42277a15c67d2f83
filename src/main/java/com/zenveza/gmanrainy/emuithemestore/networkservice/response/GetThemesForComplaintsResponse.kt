/*
 * Holds a response split into free and paid ThemeItem lists; either may be null.
 */
package com.zenveza.gmanrainy.emuithemestore.networkservice.response

import androidx.annotation.Keep
import com.zenveza.gmanrainy.emuithemestore.items.ThemeItem

@Keep
data class GetThemesForComplaintsResponse(
    val free: List<ThemeItem>?,
    val paid: List<ThemeItem>?
)
