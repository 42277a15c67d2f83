// Stand-in for Facebook Audience Network (com.facebook.ads). The served 5.8.0 SDK posts its errors to
// www.facebook.com, an address outside this machine. Ads never load: every load reports "no fill" to the caller's
// listener on the main thread, show() does nothing; initialisation completes.
package com.facebook.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

object AudienceNetworkAds {
    private var initialized = false

    @JvmStatic
    fun isInitialized(context: Context) = initialized

    @JvmStatic
    fun buildInitSettings(context: Context) = InitSettingsBuilder()

    class InitSettingsBuilder internal constructor() {
        private var listener: InitListener? = null
        fun withInitListener(listener: InitListener) = apply { this.listener = listener }
        fun initialize() {
            initialized = true
            listener?.let { onMain { it.onInitialized(InitResult(true, "initialized")) } }
        }
    }

    fun interface InitListener {
        fun onInitialized(result: InitResult)
    }

    class InitResult(val isSuccess: Boolean, val message: String)
}

internal fun onMain(block: () -> Unit) {
    Handler(Looper.getMainLooper()).post(block)
}

interface Ad

class AdError(val errorCode: Int, val errorMessage: String) {
    companion object {
        @JvmField
        val NO_FILL = AdError(1001, "No fill: no ad server here")
    }
}

class InterstitialAd(context: Context, placementId: String) : Ad {
    val isAdLoaded = false

    fun buildLoadAdConfig() = InterstitialAdLoadConfigBuilder()

    fun loadAd(config: InterstitialLoadAdConfig) =
        onMain { config.listener?.onError(this, AdError.NO_FILL) }

    fun show() = false

    class InterstitialAdLoadConfigBuilder internal constructor() {
        private var listener: InterstitialAdListener? = null
        fun withAdListener(listener: InterstitialAdListener) = apply { this.listener = listener }
        fun build() = InterstitialLoadAdConfig(listener)
    }

    class InterstitialLoadAdConfig internal constructor(internal val listener: InterstitialAdListener?)
}

interface InterstitialAdListener {
    fun onInterstitialDisplayed(ad: Ad?)
    fun onInterstitialDismissed(ad: Ad?)
    fun onError(ad: Ad?, adError: AdError?)
    fun onAdLoaded(ad: Ad?)
    fun onAdClicked(ad: Ad?)
    fun onLoggingImpression(ad: Ad?)
}

class NativeAd(context: Context, placementId: String) : Ad {
    val advertiserName: String? = null
    val adBodyText: String? = null
    val adSocialContext: String? = null
    val adCallToAction: String? = null
    val sponsoredTranslation: String? = null

    fun hasCallToAction() = adCallToAction != null

    fun buildLoadAdConfig() = NativeAdLoadConfigBuilder()

    fun loadAd(config: NativeLoadAdConfig) = onMain { config.listener?.onError(this, AdError.NO_FILL) }

    fun registerViewForInteraction(view: View, mediaView: MediaView?, adIconView: MediaView?, clickableViews: List<View>) {}

    class NativeAdLoadConfigBuilder internal constructor() {
        private var listener: NativeAdListener? = null
        fun withAdListener(listener: NativeAdListener) = apply { this.listener = listener }
        fun build() = NativeLoadAdConfig(listener)
    }

    class NativeLoadAdConfig internal constructor(internal val listener: NativeAdListener?)
}

interface NativeAdListener {
    fun onMediaDownloaded(ad: Ad)
    fun onError(ad: Ad, adError: AdError)
    fun onAdLoaded(ad: Ad)
    fun onAdClicked(ad: Ad)
    fun onLoggingImpression(ad: Ad)
}

class RewardedVideoAd(context: Context, placementId: String) : Ad {
    fun buildLoadAdConfig() = RewardedVideoAdLoadConfigBuilder()

    fun loadAd(config: RewardedVideoLoadAdConfig) = onMain { config.listener?.onError(this, AdError.NO_FILL) }

    fun show() = false

    class RewardedVideoAdLoadConfigBuilder internal constructor() {
        private var listener: RewardedVideoAdListener? = null
        fun withAdListener(listener: RewardedVideoAdListener) = apply { this.listener = listener }
        fun build() = RewardedVideoLoadAdConfig(listener)
    }

    class RewardedVideoLoadAdConfig internal constructor(internal val listener: RewardedVideoAdListener?)
}

interface RewardedVideoAdListener {
    fun onError(ad: Ad?, error: AdError?)
    fun onAdLoaded(ad: Ad?)
    fun onAdClicked(ad: Ad?)
    fun onLoggingImpression(ad: Ad?)
    fun onRewardedVideoCompleted()
    fun onRewardedVideoClosed()
}

class NativeAdLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)

class MediaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)

class AdOptionsView(context: Context, nativeAd: NativeAd, nativeAdLayout: NativeAdLayout?) : LinearLayout(context)
