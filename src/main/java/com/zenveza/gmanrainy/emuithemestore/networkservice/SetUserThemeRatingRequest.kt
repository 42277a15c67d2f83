/*
 * Read-only data class pairing a theme id, a user id and an integer rating.
 */
package com.zenveza.gmanrainy.emuithemestore.networkservice

data class SetUserThemeRatingRequest(
    val themeId: Int,
    val userId: Int,
    val rating: Int
)
