/*
 * Loads a Google interstitial into a nullable field and shows it on demand. The load callback
 * stores the ad, sets isLoaded and then runs onLoaded; a failed load clears isLoaded. show acts
 * only while isLoaded is true and clears it afterwards. Each loaded ad is therefore shown at most
 * once, and another loadAd must succeed before the next show.
 */
package com.zenveza.gmanrainy.adversting.ads.interstitialad

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class InterstitialGoogleAd(
    private val context: Context,
    private val unitId: String
) : IInterstitialAd {

    private var interstitialAd: InterstitialAd? = null
    private var isLoaded = false


    override fun show(activity: Activity) {
        if (!isLoaded) return
        interstitialAd?.show(activity)
        // Resetting here makes isLoaded() return false until the next successful load, so
        // schedulers see the ad as consumed.
        isLoaded = false
    }


    override fun loadAd(onLoaded: (() -> Unit)?) {
        InterstitialAd.load(
            context,
            unitId,
            getAdRequest(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    super.onAdLoaded(interstitialAd)
                    isLoaded = true
                    this@InterstitialGoogleAd.interstitialAd = interstitialAd
                    onLoaded?.invoke()
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    isLoaded = false
                    super.onAdFailedToLoad(loadAdError)
                }
            }
        )
    }

    override fun preloadAd() {
        loadAd()
    }

    override fun isLoaded() = isLoaded

    private fun getAdRequest() = AdRequest.Builder().build()
}
