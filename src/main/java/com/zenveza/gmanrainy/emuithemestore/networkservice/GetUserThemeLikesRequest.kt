/*
 * Wraps one user id. @Keep keeps the class and field from code shrinking.
 */
package com.zenveza.gmanrainy.emuithemestore.networkservice

import androidx.annotation.Keep

@Keep
data class GetUserThemeLikesRequest(
    val userId: Int
)
