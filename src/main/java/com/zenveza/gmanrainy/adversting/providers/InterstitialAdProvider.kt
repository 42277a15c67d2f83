/*
 * Keeps one shared interstitial ad and decides on each show request whether to display it, preload
 * it, or do nothing. initialize picks the ad class for the configured service and builds a
 * scheduler from the same config. show then asks that scheduler, passing the ad's loaded state,
 * unless display is forced. Before initialize, show does nothing, since the ad is still null.
 */
package com.zenveza.gmanrainy.adversting.providers

import android.app.Activity
import android.content.Context
import com.zenveza.gmanrainy.adversting.AdConfig
import com.zenveza.gmanrainy.adversting.AdService
import com.zenveza.gmanrainy.adversting.ads.interstitialad.IInterstitialAd
import com.zenveza.gmanrainy.adversting.ads.interstitialad.InterstitialFacebookAd
import com.zenveza.gmanrainy.adversting.ads.interstitialad.InterstitialGoogleAd
import com.zenveza.gmanrainy.adversting.ads.interstitialad.InterstitialHuaweiAd
import com.zenveza.gmanrainy.adversting.ads.interstitialad.InterstitialYandexAd
import com.zenveza.gmanrainy.adversting.ads.interstitialad.scheduler.BaseInterstitialAdScheduler
import com.zenveza.gmanrainy.adversting.ads.interstitialad.scheduler.InterstitialAdScheduler
import de.jupf.staticlog.Log

class InterstitialAdProvider private constructor() : IAdProvider(){

    companion object {
        @get:JvmName("lazyInstance") // the getter would clash with getInstance()
        private val instance: InterstitialAdProvider by lazy {
            InterstitialAdProvider()
        }

        fun getInstance(): InterstitialAdProvider {
            return instance
        }

    }

    var interstitialAd : IInterstitialAd? = null
        private set
    private lateinit var scheduler : BaseInterstitialAdScheduler
    private var enableAds : Boolean = true
    private var adConfig: AdConfig? = null

    override fun initialize(context: Context, adConfig: AdConfig, enableAds: Boolean){
        scheduler = InterstitialAdScheduler(adConfig)
        this.adConfig = adConfig
        this.enableAds = enableAds
        Log.debug("adConfig = $adConfig")
        // The when has no else, so it covers every AdService value and always yields an ad;
        // calling initialize again replaces the previous ad and scheduler.
        interstitialAd = when(adConfig.adService){
            AdService.HUAWEI_AD -> InterstitialHuaweiAd(context, unitId = adConfig.adUnitId)
            AdService.GOOGLE_ADMOB -> InterstitialGoogleAd(context, unitId = adConfig.adUnitId)
            AdService.FACEBOOK_AD -> InterstitialFacebookAd(context, unitId = adConfig.adUnitId)
            AdService.YANDEX_AD -> InterstitialYandexAd(context, unitId = adConfig.adUnitId)
        }
    }

    /**
     * forceShow skips both the enableAds flag and the scheduler, so disable does not stop forced
     * shows.
     */
    fun show(activity: Activity, forceShow: Boolean = false){
        Log.debug("show ad")
        if(forceShow) interstitialAd?.show(activity)
        else if(enableAds) interstitialAd?.let {
            // needPreload is asked only when needShow says no, so one call either shows, preloads,
            // or does neither.
            if (scheduler.needShow(it.isLoaded())){
                Log.debug("need show ad")
                it.show(activity)
            }else if (scheduler.needPreload(it.isLoaded())){
                Log.debug("need preload ad")
                it.preloadAd()
            }
        }
    }

    override fun disable(){
        enableAds = false
    }

    override fun enable(){
        enableAds = true
    }


}
