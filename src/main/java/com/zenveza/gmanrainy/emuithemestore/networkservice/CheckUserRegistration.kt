package com.zenveza.gmanrainy.emuithemestore.networkservice

import androidx.annotation.Keep

/**
 * Data class representing a request to check user registration.
 *
 * @property email The email address of the user to check.
 *
 * Annotated with @Keep to prevent obfuscation when using ProGuard or R8.
 */
@Keep
data class CheckUserRegistration(val email: String)
