// Stand-in for HUAWEI ID sign-in (com.huawei.hms.support.hwid), not served by the registry. The sign-in screen
// (ui/HuaweiIdSignInActivity) signs in the account that the run setting -Dstub.account.email names (display name:
// -Dstub.account.name), read when it opens; with no setting it answers as a phone with no account.
package com.huawei.hms.support.hwid

import android.content.Context
import android.content.Intent
import com.huawei.hmf.tasks.Task
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams
import com.huawei.hms.support.hwid.result.AuthHuaweiId
import com.huawei.hms.support.hwid.ui.HuaweiIdSignInActivity

object HuaweiIdAuthManager {
    /** The account signed in in this process, until sign-out. */
    internal var signedIn: AuthHuaweiId? = null

    @JvmStatic
    fun getService(context: Context, params: HuaweiIdAuthParams) = HuaweiIdAuthService(context, params)

    @JvmStatic
    fun parseAuthResultFromIntent(data: Intent?): Task<AuthHuaweiId> {
        val email = data?.getStringExtra(HuaweiIdSignInActivity.EXTRA_EMAIL)
            ?: return Task.fromException(IllegalStateException("HUAWEI ID sign-in cancelled: no account"))
        val account = AuthHuaweiId(
            data.getStringExtra(HuaweiIdSignInActivity.EXTRA_DISPLAY_NAME),
            email.takeIf { data.getBooleanExtra(HuaweiIdSignInActivity.EXTRA_WITH_EMAIL, false) },
            null,
        )
        signedIn = account
        return Task.fromResult(account)
    }
}

class HuaweiIdAuthService internal constructor(private val context: Context, private val params: HuaweiIdAuthParams) {
    val signInIntent: Intent
        get() = Intent(context, HuaweiIdSignInActivity::class.java)
            .putExtra(HuaweiIdSignInActivity.EXTRA_WITH_EMAIL, params.email)
            .putExtra(HuaweiIdSignInActivity.EXTRA_WITH_PROFILE, params.profile)

    fun silentSignIn(): Task<AuthHuaweiId> = HuaweiIdAuthManager.signedIn?.let { Task.fromResult(it) }
        ?: Task.fromException(IllegalStateException("no HUAWEI ID signed in"))

    fun signOut(): Task<Void?> {
        HuaweiIdAuthManager.signedIn = null
        return Task.fromResult(null)
    }
}
