/*
 * Starts the SDK of the chosen ad service through one static call that branches on the enum.
 */
package com.zenveza.gmanrainy.adversting

import android.content.Context

import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.huawei.hms.ads.HwAds
import com.zenveza.gmanrainy.adversting.providers.helpers.AudienceNetworkInitializeHelper

/**
 * Initializes the SDK of the chosen ad service.
 */

class Adversting {
    companion object{
        fun initialize(context: Context, adService: AdService, testDevicesIds: List<String>? = null){
            when(adService){
                // Test ids and muting are applied in the AdMob completion callback, so they take
                // effect only after initialization finishes.
                AdService.GOOGLE_ADMOB -> MobileAds.initialize(context) {
                    // A null list skips the request configuration, while an empty list still sets
                    // one with no test devices.
                    if(testDevicesIds!=null){
                       MobileAds.setRequestConfiguration(
                           RequestConfiguration.Builder()
                            .setTestDeviceIds(testDevicesIds).build()
                       )
                    }
                    MobileAds.setAppMuted(true)
                }
                // The Huawei, Facebook and Yandex branches ignore testDevicesIds.
                AdService.HUAWEI_AD -> HwAds.init(context)
                AdService.FACEBOOK_AD -> AudienceNetworkInitializeHelper.initialize(context)
                AdService.YANDEX_AD -> com.yandex.mobile.ads.common.MobileAds.initialize(context){
                    // Completion of the initialization is not handled
                }
            }
        }

    }

}
