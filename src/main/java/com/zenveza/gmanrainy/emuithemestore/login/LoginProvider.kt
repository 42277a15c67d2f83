/*
 * Holds one active sign-in backend, chosen by a type code that is also saved to preferences, and
 * forwards login and profile queries to it. After an activity result, the backend's account is
 * stored and the server is asked whether the e-mail is registered. Depending on the answer, the
 * user is then either fetched or registered to obtain a numeric id. Every finished network request
 * sets userId, which is reset to -1 on failure, and sends an update broadcast; onComplete runs
 * only on success. Instances come from getInstance, which creates one lazily.
 */
package com.zenveza.gmanrainy.emuithemestore.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.zenveza.gmanrainy.emuithemestore.login.google.GoogleLogin
import com.zenveza.gmanrainy.emuithemestore.login.huawei.HuaweiLogin
import com.zenveza.gmanrainy.emuithemestore.networkservice.RestfulApi
import com.zenveza.gmanrainy.emuithemestore.networkservice.extensions.safeEnqueue
import com.zenveza.gmanrainy.emuithemestore.preferences.AppPrefs
import com.zenveza.gmanrainy.emuithemestore.receivers.LoginReceiver
import de.jupf.staticlog.Log

class LoginProvider {

    /**
     * Codes passed to setLoginType and persisted through AppPrefs; any value other than GOOGLE or
     * HUAWEI leaves no backend selected.
     */
    object LoginType {
        const val HUAWEI = 2
        const val GOOGLE = 0
        const val NONE = -1
    }

    private var login: Login? = null

    private var loginType: Int = LoginType.NONE

    /**
     * Server-side id of the signed-in user; it stays -1 until a lookup or registration succeeds,
     * and returns to -1 after sign-out or a failed request.
     */
    var userId = -1
        private set

    val email: String?
        get() = login?.email

    val displayName: String?
        get() = login?.displayName

    val photoUri: Uri?
        get() = login?.photoUri

    /**
     * False while no backend is selected.
     */
    val isLoggedIn
        get() = login?.isLoggedIn ?: false

    /**
     * Must run before login or silentLogin, which otherwise do nothing because login is null. Each
     * call builds a fresh backend, dropping any account the previous one held.
     */
    fun setLoginType(context: Context, loginType: Int) {
        this.loginType = loginType
        AppPrefs.get(context).setLoginProvider(loginType)
        login = when (loginType) {
            LoginType.GOOGLE -> GoogleLogin()
            LoginType.HUAWEI -> HuaweiLogin()
            else -> {
                null
            }
        }
    }

    fun login(context: Context, activity: Activity) {
        login?.login(context, activity)
    }

    fun silentLogin(context: Context) {
        login?.silentLogin(context)
    }

    fun handleLoginActivityResult(
        context: Context,
        requestCode: Int,
        data: Intent?,
        onComplete: () -> Unit
    ) {
        // Results carrying another request code are ignored, so every activity result can be
        // passed here.
        if (login != null && requestCode == login!!.requestCode) {
            login!!.retrieveAccount(data) {
                // The account reaches the overload below, which stores it and then resolves the
                // user id.
                handleLoginActivityResult(context, it, onComplete)
            }
        }
    }

    fun handleLoginActivityResult(context: Context, account: Any, onComplete: () -> Unit) {
        login?.setAccount(account)
        // Needs setAccount to have run first, because the registration check reads email from the
        // backend.
        retrieveOrRegisterUserId(context, onComplete)
    }

    fun signOut(activity: Activity, onComplete: () -> Unit) {
        // onComplete is handed to the backend; the reset and broadcast below run as soon as this
        // call returns.
        login?.signOut(activity, onComplete)
        // Also persists NONE to preferences.
        setLoginType(activity, LoginType.NONE)
        userId = -1
        LoginReceiver.sendUpdateBroadcast(activity)
    }

    /**
     * Shared failure path: it logs the error, forgets the id and broadcasts, but never calls
     * onComplete.
     */
    private fun onRetrieveError(context: Context, e: Throwable) {
        Log.error("retrieveOrRegisterUserId", e)
        userId = -1
        LoginReceiver.sendUpdateBroadcast(context)
    }

    private fun registerUser(
        context: Context,
        onComplete: () -> Unit,
        email: String,
        displayName: String?
    ) {
        // If the e-mail contains no '@', split returns the whole string, so the full e-mail
        // becomes the name.
        RestfulApi.usersService.registerUser(
            email,
            displayName
                ?: email.split("@")[0]
        ).safeEnqueue(
            onResponse = {
                userId = it.id
                LoginReceiver.sendUpdateBroadcast(context)
                onComplete()
            },
            onFailure = { onRetrieveError(context, it) }
        )
    }

    /**
     * Runs when the server reports the e-mail as registered, and succeeds the same way
     * registerUser does.
     */
    private fun getUserData(context: Context, onComplete: () -> Unit, email: String) {
        RestfulApi.usersService.getUser(email)
            .safeEnqueue(
                onResponse = {
                    userId = it.id
                    LoginReceiver.sendUpdateBroadcast(context)
                    onComplete()
                },
                onFailure = { onRetrieveError(context, it) }
            )
    }

    /**
     * If the backend has no e-mail, nothing is requested, so onComplete never runs and userId is
     * left as it was.
     */
    private fun retrieveOrRegisterUserId(context: Context, onComplete: () -> Unit) {
        val email = this.email
        if (email != null) {
            // A response code other than 1 or 0 is ignored, leaving userId unchanged and
            // onComplete uncalled.
            RestfulApi.usersService.checkUserRegistration(email)
                .safeEnqueue(
                    onResponse = {
                        when (it.code) {
                            // User already registered
                            1 -> {
                                // Retrieve user data
                                getUserData(context, onComplete, email)
                            }
                            // User not registered
                            0 -> {
                                // Register user, falling back to the e-mail's local part as name
                                registerUser(context, onComplete, email, displayName)
                            }
                        }
                    },
                    onFailure = {
                        // Unable to check registration
                        onRetrieveError(context, it)
                    }
                )
        }
    }

    companion object {
        private var instance: LoginProvider? = null
        /**
         * Creates the shared instance on first use; later calls return the same object, so the
         * selected backend and userId are shared.
         */
        fun getInstance(): LoginProvider {
            if (instance == null) instance = LoginProvider()
            return instance!!
        }
    }
}
