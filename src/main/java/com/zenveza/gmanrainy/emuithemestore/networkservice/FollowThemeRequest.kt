package com.zenveza.gmanrainy.emuithemestore.networkservice

import androidx.annotation.Keep

/**
 * Data class representing a request to follow a theme.
 *
 * @property userId The unique identifier of the user who wants to follow the theme.
 * @property themeId The unique identifier of the theme to follow.
 *
 * Annotated with @Keep to prevent obfuscation when using ProGuard or R8.
 */
@Keep
data class FollowThemeRequest(
    val userId: Int,
    val themeId: Int
)
