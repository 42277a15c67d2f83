// Stand-in for HUAWEI ID sign-in parameters (see com/huawei/hms/support/hwid/HuaweiIdAuthManager.kt): which
// account fields the sign-in hands back.
package com.huawei.hms.support.hwid.request

class HuaweiIdAuthParams internal constructor(val email: Boolean, val profile: Boolean) {
    companion object {
        @JvmField
        val DEFAULT_AUTH_REQUEST_PARAM = HuaweiIdAuthParams(email = false, profile = false)
    }
}

class HuaweiIdAuthParamsHelper(params: HuaweiIdAuthParams) {
    private var email = params.email
    private var profile = params.profile

    fun setIdToken() = this
    fun setAccessToken() = this
    fun setEmail() = apply { email = true }
    fun setProfile() = apply { profile = true }
    fun createParams() = HuaweiIdAuthParams(email, profile)
}
