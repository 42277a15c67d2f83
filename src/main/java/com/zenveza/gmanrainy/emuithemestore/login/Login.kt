/*
 * Defines the contract each sign-in backend fulfils: starting or silently restoring sign-in,
 * signing out, and exposing the signed-in account's profile.
 */
package com.zenveza.gmanrainy.emuithemestore.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

interface Login {
    val isLoggedIn: Boolean

    fun setIsLoggedIn(logged: Boolean)

    fun login(context: Context, activity: Activity)

    fun silentLogin(context: Context)

    fun signOut(activity: Activity, onComplete: () -> Unit)

    fun setAccount(account: Any)

    /**
     * Matched against activity results to decide whether this backend owns them.
     */
    val requestCode: Int

    val email: String?

    val photoUri: Uri?

    val displayName: String?

    fun retrieveAccount(data: Intent?, onComplete: (Any) -> Unit)

}
