// Stand-in for HMS Core availability (com.huawei.hms.api), not served by the registry. The stand-in HMS services
// (sign-in, push, IAP, ads under stubs/lib/com/huawei) are part of the app, so HMS Core counts as available.
package com.huawei.hms.api

import android.content.Context

class HuaweiApiAvailability private constructor() {
    fun isHuaweiMobileServicesAvailable(context: Context) = SUCCESS

    companion object {
        const val SUCCESS = 0
        private val instance = HuaweiApiAvailability()

        @JvmStatic
        fun getInstance() = instance
    }
}
