/*
 * Loads a Yandex interstitial and shows it on demand, logging each step. The load listener stores
 * the ad, sets the flag and then runs onLoaded. A failure clears the flag and logs the error code
 * and description. show acts only while the flag is true and clears it after showing, so a fresh
 * loadAd is needed before each display.
 */
package com.zenveza.gmanrainy.adversting.ads.interstitialad

import android.app.Activity
import android.content.Context
import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader
import de.jupf.staticlog.Log

class InterstitialYandexAd(
    private val context: Context,
    private val unitId:String
) : IInterstitialAd {

    private var interstitialAd: InterstitialAd? = null
    private var isLoaded: Boolean = false

    override fun show(activity: Activity) {
        Log.debug("showAd, isLoaded = $isLoaded")
        if(isLoaded.not()) return

        interstitialAd?.show(activity)
        isLoaded = false
    }

    override fun loadAd(onLoaded: (() -> Unit)?) {
        Log.debug("loadAd")


        // A new loader and listener are built on every call, so each onLoaded callback is tied to
        // its own request and is not shared with earlier loads.
        val interstitialAdLoaded = InterstitialAdLoader(context).apply {
            setAdLoadListener(object : InterstitialAdLoadListener {
                override fun onAdLoaded(loadedAd: InterstitialAd) {
                    Log.debug("onAdLoaded")
                    interstitialAd = loadedAd
                    isLoaded = true
                    onLoaded?.invoke()
                }

                override fun onAdFailedToLoad(error: AdRequestError) {
                    isLoaded = false
                    Log.error("Loading error, code: ${error.code}, ${error.description}")
                }
            })
        }

        val config = AdRequestConfiguration.Builder(unitId).build()
        interstitialAdLoaded.loadAd(config)
    }

    override fun preloadAd() {
        Log.debug("preloadAd")
        loadAd()
    }

    override fun isLoaded() = isLoaded
}
