/*
 * Wraps the ads library's interstitial ad behind IInterstitialAd. The constructor fixes the ad
 * unit, and loadAd swaps in a new listener and then requests an ad. show displays the ad only
 * after the library reports it loaded, so callers load first and show later.
 */
package com.zenveza.gmanrainy.adversting.ads.interstitialad

import android.app.Activity
import android.content.Context
import com.huawei.hms.ads.AdListener
import com.huawei.hms.ads.AdParam
import com.huawei.hms.ads.InterstitialAd

class InterstitialHuaweiAd(context: Context, unitId: String) : IInterstitialAd {

    private val interstitialAd = InterstitialAd(context).apply { adId = unitId }

    /**
     * Each load sets a fresh listener, so only that load's onLoaded is called.
     */
    override fun loadAd(onLoaded: (() -> Unit)?) {
        interstitialAd.adListener = object : AdListener() {
            override fun onAdLoaded() {
                onLoaded?.invoke()
            }
        }
        interstitialAd.loadAd(AdParam.Builder().build())
    }

    override fun preloadAd() {
        loadAd()
    }

    override fun show(activity: Activity) {
        if (isLoaded()) interstitialAd.show(activity)
    }

    override fun isLoaded() = interstitialAd.isLoaded
}
