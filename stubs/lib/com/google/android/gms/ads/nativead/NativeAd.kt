// Stand-in for Google Mobile Ads native ads (see com/google/android/gms/ads/MobileAds.kt): no NativeAd is ever made;
// NativeAdView and MediaView are plain containers so that the ad layout inflates.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.VideoOptions

abstract class NativeAd {
    abstract val headline: String?
    abstract val body: String?
    abstract val callToAction: String?
    abstract val icon: Image?
    abstract val price: String?
    abstract val store: String?
    abstract val starRating: Double?
    abstract val advertiser: String?
    abstract val mediaContent: MediaContent?

    abstract class Image {
        abstract val drawable: Drawable?
    }

    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(nativeAd: NativeAd)
    }
}

class NativeAdOptions private constructor(val videoOptions: VideoOptions?, val mediaAspectRatio: Int) {
    class Builder {
        private var videoOptions: VideoOptions? = null
        private var mediaAspectRatio = 0
        fun setVideoOptions(videoOptions: VideoOptions) = apply { this.videoOptions = videoOptions }
        fun setMediaAspectRatio(mediaAspectRatio: Int) = apply { this.mediaAspectRatio = mediaAspectRatio }
        fun build() = NativeAdOptions(videoOptions, mediaAspectRatio)
    }
}

/**
 * Unlike the SDK's NativeAdView, setting nativeAd or the asset views here only stores them, and no
 * ad is drawn.
 */
class NativeAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var mediaView: MediaView? = null
    var headlineView: View? = null
    var bodyView: View? = null
    var callToActionView: View? = null
    var iconView: View? = null
    var priceView: View? = null
    var starRatingView: View? = null
    var storeView: View? = null
    var advertiserView: View? = null
    var nativeAd: NativeAd? = null
}

class MediaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var mediaContent: MediaContent? = null
}
