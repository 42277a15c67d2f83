package com.zenveza.gmanrainy.emuithemestore.networkservice

import androidx.annotation.Keep

/**
 * Data class representing a request to follow a font.
 *
 * @property fontId The unique identifier of the font to follow.
 * @property userId The unique identifier of the user who wants to follow the font.
 *
 * Annotated with @Keep to prevent obfuscation when using ProGuard or R8.
 */
@Keep
data class FollowFontRequest(
    val fontId: Int,
    val userId: Int
)
