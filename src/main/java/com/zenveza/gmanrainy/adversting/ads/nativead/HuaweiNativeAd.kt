/*
 * Loads Huawei native ads into the INativeAd pool, and init loads only when showAdBlock is set.
 * loadAd builds a NativeAdLoader with a muted-video configuration and a listener that adds each
 * loaded ad to the pool. It then requests three ads in one call.
 */
package com.zenveza.gmanrainy.adversting.ads.nativead

import android.content.Context
import com.huawei.hms.ads.AdParam
import com.huawei.hms.ads.VideoConfiguration
import com.huawei.hms.ads.nativead.NativeAd
import com.huawei.hms.ads.nativead.NativeAdConfiguration
import com.huawei.hms.ads.nativead.NativeAdLoader

class HuaweiNativeAd(
    private val context: Context,
    private val showAdBlock: Boolean,
    private val adId: String
) :
    INativeAd<NativeAd>() {

    override fun init() {
        if (showAdBlock) {
            loadAd()
        }
    }

    override fun loadAd() {
        val builder = NativeAdLoader.Builder(context, adId).apply {
            setNativeAdOptions(getAdConfig())
            setNativeAdLoadedListener { nativeAd ->
                addNativeAd(nativeAd!!)
            }
        }

        val adLoader = builder.build()
        adLoader.loadAds(AdParam.Builder().build(), 3)
    }

    private fun getAdConfig() = NativeAdConfiguration.Builder()
        .setVideoConfiguration(getVideoConfig())
        .build()

    private fun getVideoConfig() = VideoConfiguration.Builder()
        .setStartMuted(true)
        .build()
}
