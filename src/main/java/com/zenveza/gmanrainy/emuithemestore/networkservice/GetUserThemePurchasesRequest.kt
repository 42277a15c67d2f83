/*
 * Carries a list of product id strings. The list and each element are non-null, though the list
 * may be empty.
 */
package com.zenveza.gmanrainy.emuithemestore.networkservice

import androidx.annotation.Keep

@Keep
data class GetUserThemePurchasesRequest(
    val productIds: List<String>
)
