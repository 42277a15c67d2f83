/*
 * Keeps one shared native ad built for the configured ad service. It hands that ad out only when
 * ads are enabled and the ad's type matches what the caller asks for. initialize stores the
 * config, builds the service's native ad and starts it; getNativeAd then takes the ad object from
 * it. enable and disable flip the flag that is checked at retrieval.
 */
package com.zenveza.gmanrainy.adversting.providers

import android.content.Context
import com.zenveza.gmanrainy.adversting.AdConfig
import com.zenveza.gmanrainy.adversting.AdService
import com.zenveza.gmanrainy.adversting.ads.nativead.FacebookNativeAd
import com.zenveza.gmanrainy.adversting.ads.nativead.GoogleNativeAd2
import com.zenveza.gmanrainy.adversting.ads.nativead.HuaweiNativeAd
import com.zenveza.gmanrainy.adversting.ads.nativead.INativeAd
import com.zenveza.gmanrainy.adversting.ads.nativead.YandexNativeAd
import de.jupf.staticlog.Log

class NativeAdProvider private constructor() : IAdProvider(){

    companion object {
        @get:JvmName("lazyInstance") // the getter would clash with getInstance()
        private val instance: NativeAdProvider by lazy {
            NativeAdProvider()
        }

        fun getInstance(): NativeAdProvider {
            return instance
        }

    }

    /**
     * Reading adConfig before initialize throws, because it is lateinit.
     */
    lateinit var adConfig : AdConfig
    /**
     * nativeAd and enableAds must stay public because the public inline getNativeAd reads them,
     * and inline bodies may only touch public API.
     */
    var nativeAd: INativeAd<*>? = null
    var enableAds : Boolean = true

    /**
     * Every service is built with showAdBlock = true, and init() runs straight after the ad is
     * set.
     */
    override fun initialize(context: Context, adConfig: AdConfig, enableAds: Boolean){
        Log.debug("initialize $adConfig")
        this.adConfig = adConfig
        this.enableAds = enableAds
        // Each branch builds a different native ad class; the cast gives the result the common
        // INativeAd<*> type.
        nativeAd = when(adConfig.adService){
            AdService.HUAWEI_AD -> HuaweiNativeAd(
                context = context,
                showAdBlock = true,
                adId = adConfig.adUnitId
            )
            AdService.GOOGLE_ADMOB -> GoogleNativeAd2(
                context = context,
                showAdBlock = true,
                adId = adConfig.adUnitId,
            )
            AdService.FACEBOOK_AD -> FacebookNativeAd(
                context = context,
                showAdBlock = true,
                adId = adConfig.adUnitId,
            )
            AdService.YANDEX_AD -> YandexNativeAd(
                context = context,
                showAdBlock = true,
                adUnitId = adConfig.adUnitId
            )
            else -> null
        } as INativeAd<*>
        nativeAd?.init()
    }

    /**
     * reified lets the is T check run at runtime. The result is null when ads are disabled, no ad
     * is ready, or the ad is of another type.
     */
    inline fun <reified T> getNativeAd(): T? {
        Log.debug("getAd")
        if(enableAds){
            val ad = nativeAd?.getNativeAd()
            if(ad != null && ad is T) {
                return ad as T
            }
        }
        return null
    }

    override fun disable(){
        enableAds = false
    }

    override fun enable(){
        enableAds = true
    }

}
