/*
 * Read-only data class holding a theme id, a nullable order id and a purchase time.
 */
package com.zenveza.gmanrainy.emuithemestore.networkservice

data class ThemesDownloadCounterRequest(
    val themeId: Int,
    val orderId: String?,
    val purchaseTime : Long,
)
