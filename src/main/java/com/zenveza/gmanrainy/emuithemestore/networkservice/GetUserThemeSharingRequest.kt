/*
 * Wraps one user id. @Keep keeps its field name stable.
 */
package com.zenveza.gmanrainy.emuithemestore.networkservice

import androidx.annotation.Keep

@Keep
data class GetUserThemeSharingRequest(
    val userId: Int
)
