/*
 * Starts the Audience Network SDK: initialize does nothing when the SDK already reports itself
 * initialized, and otherwise builds init settings with a new listener of this class and calls
 * initialize.
 */
package com.zenveza.gmanrainy.adversting.providers.helpers

import android.content.Context
import com.facebook.ads.AudienceNetworkAds

@Suppress("DEPRECATION")
class AudienceNetworkInitializeHelper private constructor(context: Context) : AudienceNetworkAds.InitListener {
    override fun onInitialized(result: AudienceNetworkAds.InitResult) {
    }

    companion object {
        fun initialize(context: Context) {
            if (!AudienceNetworkAds.isInitialized(context)) {
                AudienceNetworkAds.buildInitSettings(context)
                    .withInitListener(AudienceNetworkInitializeHelper(context))
                    .initialize()
            }
        }
    }
}
