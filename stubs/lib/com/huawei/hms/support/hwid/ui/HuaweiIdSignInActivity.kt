// Stand-in for the HUAWEI ID sign-in screen and button (see com/huawei/hms/support/hwid/HuaweiIdAuthManager.kt).
// The screen shows nothing: it signs in the account named by -Dstub.account.email (read now) and finishes with it,
// or finishes cancelled when the setting is unset.
package com.huawei.hms.support.hwid.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.widget.Button

class HuaweiIdSignInActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val email = System.getProperty(ACCOUNT_EMAIL)?.takeIf { it.isNotBlank() }
        if (email == null) {
            setResult(RESULT_CANCELED)
        } else {
            val withProfile = intent.getBooleanExtra(EXTRA_WITH_PROFILE, false)
            setResult(
                RESULT_OK, Intent()
                    .putExtra(EXTRA_EMAIL, email)
                    .putExtra(EXTRA_WITH_EMAIL, intent.getBooleanExtra(EXTRA_WITH_EMAIL, false))
                    .putExtra(EXTRA_DISPLAY_NAME, if (withProfile) System.getProperty(ACCOUNT_NAME) else null)
            )
        }
        finish()
    }

    companion object {
        const val ACCOUNT_EMAIL = "stub.account.email"
        const val ACCOUNT_NAME = "stub.account.name"
        internal const val EXTRA_EMAIL = "hwid.email"
        internal const val EXTRA_DISPLAY_NAME = "hwid.displayName"
        internal const val EXTRA_WITH_EMAIL = "hwid.withEmail"
        internal const val EXTRA_WITH_PROFILE = "hwid.withProfile"
    }
}

class HuaweiIdAuthButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    Button(context, attrs) {
    init {
        if (text.isNullOrEmpty()) text = "HUAWEI ID"
    }
}
