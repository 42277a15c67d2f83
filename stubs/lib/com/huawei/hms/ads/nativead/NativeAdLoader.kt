// Stand-in for Huawei Ads Kit native ads (see com/huawei/hms/ads/HwAds.kt): no native ad is ever delivered
// (failures would go to an ad listener, which the app does not set); NativeView and MediaView are plain containers.
package com.huawei.hms.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.huawei.hms.ads.AdParam
import com.huawei.hms.ads.VideoConfiguration

class NativeAdLoader private constructor() {
    /**
     * Unlike Ads Kit, this requests no ads and calls no listener, not even with a failure.
     */
    fun loadAds(adParam: AdParam, maxAdsNum: Int) {}

    class Builder(context: Context, adId: String) {
        fun setNativeAdOptions(configuration: NativeAdConfiguration) = this
        /**
         * The listener is dropped, so no native ad ever reaches it.
         */
        fun setNativeAdLoadedListener(listener: NativeAd.NativeAdLoadedListener) = this
        fun build() = NativeAdLoader()
    }
}

class NativeAdConfiguration private constructor(val videoConfiguration: VideoConfiguration?) {
    class Builder {
        private var videoConfiguration: VideoConfiguration? = null
        fun setVideoConfiguration(configuration: VideoConfiguration) = apply { videoConfiguration = configuration }
        fun build() = NativeAdConfiguration(videoConfiguration)
    }
}

abstract class NativeAd {
    abstract val title: String?
    abstract val adSource: String?
    abstract val callToAction: String?
    abstract val mediaContent: MediaContent?

    fun interface NativeAdLoadedListener {
        fun onNativeAdLoaded(nativeAd: NativeAd?)
    }
}

interface MediaContent

class NativeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs) {
    var mediaView: MediaView? = null
    private var nativeAd: NativeAd? = null

    fun setNativeAd(nativeAd: NativeAd?) {
        this.nativeAd = nativeAd
    }
}

class MediaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var mediaContent: MediaContent? = null
}
