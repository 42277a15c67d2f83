/*
 * Serializable settings record with no default values, so every field must be present when
 * decoding; themesExtension and both Boolean flags also reject null.
 */
package com.zenveza.gmanrainy.emuithemestore.networkservice.response

import kotlinx.serialization.Serializable

@Serializable
data class SettingsResponse(
    val shellVersion: String?,
    val themesDirectory: String?,
    val manualMove: Boolean,
    val moveTo: String?,
    val themesExtension: String,
    val applyThemeViaSettings: Boolean
)
