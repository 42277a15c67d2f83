package com.zenveza.gmanrainy.emuithemestore.networkservice

import androidx.annotation.Keep

/**
 * Data class representing a request to increment the download counter for a font.
 *
 * @property fontId The unique identifier of the font whose download count should be incremented.
 *
 * Annotated with @Keep to prevent obfuscation when using ProGuard or R8.
 */
@Keep
data class FontsDownloadCounterRequest(
    val fontId: Int
)
