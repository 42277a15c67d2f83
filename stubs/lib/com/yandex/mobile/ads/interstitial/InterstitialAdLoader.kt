// Stand-in for Yandex Mobile Ads interstitials (see com/yandex/mobile/ads/common/MobileAds.kt): loads report no fill.
package com.yandex.mobile.ads.interstitial

import android.app.Activity
import android.content.Context
import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.noFill
import com.yandex.mobile.ads.common.onMain

class InterstitialAdLoader(context: Context) {
    private var listener: InterstitialAdLoadListener? = null

    fun setAdLoadListener(listener: InterstitialAdLoadListener?) {
        this.listener = listener
    }

    /**
     * The configuration goes unread here; the real loader requests an ad for its ad unit.
     */
    fun loadAd(adRequestConfiguration: AdRequestConfiguration) = onMain { listener?.onAdFailedToLoad(noFill()) }
}

interface InterstitialAdLoadListener {
    fun onAdLoaded(interstitialAd: InterstitialAd)
    fun onAdFailedToLoad(error: AdRequestError)
}

interface InterstitialAd {
    fun show(activity: Activity)
}
