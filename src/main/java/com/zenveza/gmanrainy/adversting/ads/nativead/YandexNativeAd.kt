/*
 * Fetches native ads in bulk from the Yandex Mobile Ads SDK and passes each one to the inherited
 * addNativeAd. init only starts loading when the showAdBlock flag is set. loadAd builds a new
 * loader on every call, registers its listener and then requests one batch.
 */
package com.zenveza.gmanrainy.adversting.ads.nativead

import android.content.Context
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.NativeAdRequestConfiguration
import com.yandex.mobile.ads.nativeads.NativeBulkAdLoadListener
import com.yandex.mobile.ads.nativeads.NativeBulkAdLoader
import de.jupf.staticlog.Log

class YandexNativeAd(
    private val context: Context,
    private val showAdBlock: Boolean,
    private val adUnitId: String,
) : INativeAd<NativeAd>() {

    /**
     * When showAdBlock is false nothing is requested, so no ads reach addNativeAd.
     */
    override fun init() {
        if(showAdBlock){

            loadAd()
        }
    }

    override fun loadAd() {
        Log.debug("loadAd")
        val nativeBulkAdLoader = NativeBulkAdLoader(context)
        nativeBulkAdLoader.setNativeBulkAdLoadListener(object : NativeBulkAdLoadListener {
            override fun onAdsLoaded(nativeAds: List<NativeAd>) {
                // Ads successfully loaded.
                Log.debug("ads loaded, ${nativeAds.size} items")
                for (nativeAd in nativeAds) {
                    addNativeAd(nativeAd)
                }
            }

            // A failed load is only logged, and no retry is made.
            override fun onAdsFailedToLoad(error: AdRequestError) {
                // Ads failed to load.
                Log.error("ads failed to load, ${error.code}: ${error.description}")


            }
        })

        val adRequestConfiguration = NativeAdRequestConfiguration
            .Builder(adUnitId)
            .build()

        // One request asks for up to three ads, and each ad the listener receives is added on its
        // own.
        val adCount = 3
        nativeBulkAdLoader.loadAds(adRequestConfiguration, adCount)
    }
}
