// Stand-in for Yandex Mobile Ads native ads (see com/yandex/mobile/ads/common/MobileAds.kt): loads report no fill.
package com.yandex.mobile.ads.nativeads

import android.content.Context
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.noFill
import com.yandex.mobile.ads.common.onMain

class NativeBulkAdLoader(context: Context) {
    private var listener: NativeBulkAdLoadListener? = null

    fun setNativeBulkAdLoadListener(listener: NativeBulkAdLoadListener?) {
        this.listener = listener
    }

    /**
     * Both arguments go unread; the real loader requests ads for the configured ad unit.
     */
    fun loadAds(configuration: NativeAdRequestConfiguration, adsCount: Int) =
        onMain { listener?.onAdsFailedToLoad(noFill()) }
}

interface NativeBulkAdLoadListener {
    fun onAdsLoaded(nativeAds: List<NativeAd>)
    fun onAdsFailedToLoad(error: AdRequestError)
}

class NativeAdRequestConfiguration private constructor(val adUnitId: String) {
    class Builder(private val adUnitId: String) {
        fun build() = NativeAdRequestConfiguration(adUnitId)
    }
}

interface NativeAd
