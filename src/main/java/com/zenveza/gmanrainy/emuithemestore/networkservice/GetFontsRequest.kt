/*
 * Holds an optional query string. The field has no default value, so callers must pass null
 * explicitly when there is no query.
 */
package com.zenveza.gmanrainy.emuithemestore.networkservice

import androidx.annotation.Keep

@Keep
data class GetFontsRequest(
    val query: String?,
)
