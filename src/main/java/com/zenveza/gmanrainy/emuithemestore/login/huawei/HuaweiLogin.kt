/*
 * Wraps Huawei ID sign-in behind the Login interface and keeps a logged-in flag and an
 * AuthHuaweiId that the profile getters read. login starts the sign-in screen with requestCode
 * 888, and retrieveAccount parses the result intent and hands the account to its callback.
 * silentLogin asks the Huawei service for a sign-in without any screen and, on success, stores the
 * account and notifies LoginProvider. signOut clears both fields once the service call completes.
 */
package com.zenveza.gmanrainy.emuithemestore.login.huawei

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.huawei.hms.support.hwid.HuaweiIdAuthManager
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper
import com.huawei.hms.support.hwid.result.AuthHuaweiId
import com.zenveza.gmanrainy.emuithemestore.login.Login
import com.zenveza.gmanrainy.emuithemestore.login.LoginProvider
import de.jupf.staticlog.Log

class HuaweiLogin : Login {
    /**
     * Passed to startActivityForResult, so the activity's result callback receives 888 for this
     * provider's sign-in.
     */
    override val requestCode = 888
    private var isUserLoggedIn = false
    private var authHuaweiId: AuthHuaweiId? = null

    /**
     * Any other type only clears the flag; a previously stored AuthHuaweiId remains readable
     * through the getters.
     */
    override fun setAccount(account: Any) {
        if (account is AuthHuaweiId) {
            this.authHuaweiId = account
            setIsLoggedIn(true)
        } else
            setIsLoggedIn(false)
    }

    override val isLoggedIn get() = isUserLoggedIn
    override fun setIsLoggedIn(logged: Boolean) {
        isUserLoggedIn = logged
    }
    override val displayName get() = authHuaweiId?.displayName
    override val email get() = authHuaweiId?.email
    override val photoUri get() = authHuaweiId?.avatarUri

    override fun login(context: Context, activity: Activity) {
        val mAuthParamHelper = HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
        // Requests an ID token, email, profile and access token on top of the default parameters.
        mAuthParamHelper.setIdToken().setEmail().setProfile().setAccessToken()
        val mAuthParam = mAuthParamHelper.createParams()
        val service = HuaweiIdAuthManager.getService(activity, mAuthParam)
        activity.startActivityForResult(service.signInIntent, requestCode)
    }

    override fun signOut(activity: Activity, onComplete: () -> Unit) {
        // Uses the plain default parameters, unlike login and silentLogin, which add extra scopes.
        val mAuthParam = HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM
        // The listener is not tied to an activity and runs on completion whether or not sign-out
        // succeeded.
        HuaweiIdAuthManager.getService(activity, mAuthParam).signOut().addOnCompleteListener {
            setIsLoggedIn(false)
            authHuaweiId = null
            onComplete()
        }
    }

    override fun silentLogin(context: Context) {
        // Built with the same scopes as login so the silent result carries the same fields.
        val authParams = HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
            .setIdToken()
            .setEmail()
            .setProfile()
            .setAccessToken().createParams()
        // Only the success path is handled; a failed silent sign-in leaves state unchanged and
        // reports nothing.
        HuaweiIdAuthManager.getService(context, authParams).silentSignIn().addOnSuccessListener {
            setAccount(it)
            LoginProvider.getInstance().handleLoginActivityResult(context, it, onComplete = {
                Log.debug("silent login complete")
            })
        }
    }

    override fun retrieveAccount(intent: Intent?, onComplete: (Any) -> Unit) {
        Log.debug("retrieveAccount")
        HuaweiIdAuthManager.parseAuthResultFromIntent(intent).apply {
            // A failed parse skips onComplete entirely; only the debug log shows the call
            // happened.
            if(isSuccessful) {
                Log.debug("retrieveAccount isSuccessful")
                val account = this.result
                onComplete(account)
            }
        }
    }
}
