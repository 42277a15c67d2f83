/*
 * Carries a required email and a nullable username, so callers may leave the username as null.
 */
package com.zenveza.gmanrainy.emuithemestore.networkservice

import androidx.annotation.Keep

@Keep
data class GetUserIdRequest(
    val email: String,
    val username: String?
)
