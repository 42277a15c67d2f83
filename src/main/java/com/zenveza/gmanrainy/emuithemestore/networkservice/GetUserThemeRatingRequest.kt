/*
 * Pairs a theme id and a user id, both read-only integers.
 */
package com.zenveza.gmanrainy.emuithemestore.networkservice

data class GetUserThemeRatingRequest(
    val themeId: Int,
    val userId: Int,
)
