/*
 * Holds one shared rewarded ad chosen by the configured ad service. FACEBOOK_AD matches no branch
 * and leaves rewardedAd null, so callers must expect null.
 */
package com.zenveza.gmanrainy.adversting.providers

import android.content.Context
import com.zenveza.gmanrainy.adversting.AdConfig
import com.zenveza.gmanrainy.adversting.AdService
import com.zenveza.gmanrainy.adversting.ads.rewardedad.GoogleRewardedAd
import com.zenveza.gmanrainy.adversting.ads.rewardedad.HuaweiRewardedAd
import com.zenveza.gmanrainy.adversting.ads.rewardedad.IRewardedAd
import com.zenveza.gmanrainy.adversting.ads.rewardedad.YandexRewardedAd

/**
 * The constructor is public, so instances besides the getInstance one can be made, each with its
 * own rewardedAd.
 */
class RewardedAdProvider : IRewardedAdProvider() {
    companion object {
        @get:JvmName("lazyInstance") // the getter would clash with getInstance()
        private val instance: RewardedAdProvider by lazy {
            RewardedAdProvider()
        }

        fun getInstance(): RewardedAdProvider {
            return instance
        }

    }

    var rewardedAd: IRewardedAd? = null
        private set

    override fun initialize(context: Context, adConfig: AdConfig){
        // Each call replaces the previous rewardedAd.
        rewardedAd = when(adConfig.adService){
            AdService.HUAWEI_AD -> HuaweiRewardedAd(adId = adConfig.adUnitId)
            AdService.GOOGLE_ADMOB -> GoogleRewardedAd(adId = adConfig.adUnitId)
            AdService.YANDEX_AD -> YandexRewardedAd(adId = adConfig.adUnitId)
            else -> null
        }
    }

}
