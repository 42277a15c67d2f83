/*
 * Wraps one Facebook interstitial behind IInterstitialAd and reuses the same SDK object for every
 * load. Each loadAd call builds a fresh load config. Its listener runs the optional onLoaded
 * callback once the network reports the ad as loaded, and ignores errors, display, dismissal,
 * clicks and impressions. Readiness is read straight from the SDK's isAdLoaded flag rather than
 * tracked locally.
 */
package com.zenveza.gmanrainy.adversting.ads.interstitialad

import android.app.Activity
import android.content.Context
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener

class InterstitialFacebookAd(context: Context, unitId: String) : IInterstitialAd {
    private val interstitialAd: InterstitialAd = InterstitialAd(context, unitId)

    private fun getAdRequest(onLoaded: (() -> Unit)?): InterstitialAd.InterstitialLoadAdConfig =
        interstitialAd.buildLoadAdConfig()
            .withAdListener(object : InterstitialAdListener {
                override fun onInterstitialDisplayed(ad: Ad?) {
                }

                override fun onAdLoaded(ad: Ad?) {
                    onLoaded?.invoke()
                }

                override fun onAdClicked(ad: Ad?) {
                }

                override fun onInterstitialDismissed(ad: Ad?) {
                }

                override fun onError(ad: Ad?, adError: AdError?) {
                }

                override fun onLoggingImpression(ad: Ad?) {
                }
            })
            .build()


    override fun show(activity: Activity) {
        // The activity parameter is not used here; nothing is shown unless the SDK reports an ad
        // as loaded at this moment.
        interstitialAd.takeIf { interstitialAd.isAdLoaded }?.show()
    }

    override fun loadAd(onLoaded: (() -> Unit)?) {
        interstitialAd.loadAd(getAdRequest(onLoaded))
    }

    override fun preloadAd() {
        // Preloading is a plain load with no callback.
        loadAd()
    }

    override fun isLoaded() = interstitialAd.isAdLoaded
}
