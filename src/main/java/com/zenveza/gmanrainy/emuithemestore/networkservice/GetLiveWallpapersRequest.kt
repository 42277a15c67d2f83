/*
 * Holds an optional, mutable query that defaults to null, so GetLiveWallpapersRequest() can be
 * built with no arguments and filled in later.
 */
package com.zenveza.gmanrainy.emuithemestore.networkservice

import androidx.annotation.Keep

@Keep
data class GetLiveWallpapersRequest(
    var query: String? = null,
)
