// Stand-in for AppGallery Connect core (com.huawei.agconnect), not served by the registry: it keeps the application
// context for the AGConnect stand-ins beside it.
package com.huawei.agconnect

import android.content.Context

class AGConnectInstance private constructor(val context: Context) {
    companion object {
        private var instance: AGConnectInstance? = null

        @JvmStatic
        fun initialize(context: Context) {
            instance = AGConnectInstance(context.applicationContext ?: context)
        }

        @JvmStatic
        fun getInstance() = instance ?: throw IllegalStateException("AGConnectInstance.initialize was not called")
    }
}
