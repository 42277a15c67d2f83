package com.zenveza.gmanrainy.emuithemestore.networkservice

import androidx.annotation.Keep

/**
 * Data class representing a request to edit a user's profile.
 *
 * @property id The unique identifier of the user.
 * @property email The user's email, represented as an integer.
 * @property oldUsername The current username of the user.
 * @property newUsername The new username to set.
 * @property showcaseIds The list of showcase IDs to update.
 *
 * Annotated with @Keep to prevent obfuscation when using ProGuard or R8.
 */
@Keep
data class EditUserProfile(
    val id: Int,
    val email: Int,
    val oldUsername: String,
    val newUsername: String,
    val showcaseIds: List<Int>
)
