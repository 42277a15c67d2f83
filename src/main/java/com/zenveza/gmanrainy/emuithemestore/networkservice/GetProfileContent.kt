/*
 * Pairs a user id with a purchasedContent list that may be null.
 */
package com.zenveza.gmanrainy.emuithemestore.networkservice

data class GetProfileContent(
    val userId: Int,
    val purchasedContent: List<String>?,
)
