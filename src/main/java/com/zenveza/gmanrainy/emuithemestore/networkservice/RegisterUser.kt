/*
 * Carries an email and a username, both required and non-null, unlike GetUserIdRequest where the
 * username may be null.
 */
package com.zenveza.gmanrainy.emuithemestore.networkservice

import androidx.annotation.Keep

@Keep
data class RegisterUser(
    val email: String,
    val username: String
)
