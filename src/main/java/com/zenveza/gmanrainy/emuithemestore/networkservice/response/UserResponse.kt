/*
 * User record from the lookup and registration calls; username may be null.
 */
package com.zenveza.gmanrainy.emuithemestore.networkservice.response

import kotlinx.serialization.Serializable

@Serializable
data class UserResponse(
    val id: Int,
    val email: String,
    val username: String?
)
