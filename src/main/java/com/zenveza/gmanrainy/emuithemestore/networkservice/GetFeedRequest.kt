package com.zenveza.gmanrainy.emuithemestore.networkservice

import androidx.annotation.Keep

/**
 * Data class representing a request to get feed data.
 *
 * @property emuiVersion The version of EMUI for which the feed is requested.
 * @property disableCopyrightThemes Whether to disable themes with copyright restrictions.
 *
 * Annotated with @Keep to prevent obfuscation when using ProGuard or R8.
 */
@Keep
data class GetFeedRequest(val emuiVersion: String, val disableCopyrightThemes: Boolean)
