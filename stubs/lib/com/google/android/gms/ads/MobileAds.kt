// Stand-in for Google Mobile Ads (com.google.android.gms.ads): the served SDK cannot be used here. Ads never
// load: every load reports "no fill" to the caller's callback on the main thread; initialisation completes.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

/**
 * Unlike the Google Mobile Ads SDK, initialize reaches no server, and nothing reads the stored
 * request configuration or mute flag.
 */
object MobileAds {
    private var requestConfiguration = RequestConfiguration.Builder().build()
    private var appMuted = false

    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener) =
        onMain { listener.onInitializationComplete(InitializationStatus()) }

    @JvmStatic
    fun setRequestConfiguration(configuration: RequestConfiguration) {
        requestConfiguration = configuration
    }

    @JvmStatic
    fun setAppMuted(muted: Boolean) {
        appMuted = muted
    }
}

internal fun onMain(block: () -> Unit) {
    Handler(Looper.getMainLooper()).post(block)
}

internal fun noFill() = LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill: no ad server here")

class RequestConfiguration private constructor(val testDeviceIds: List<String>) {
    class Builder {
        private var testDeviceIds = emptyList<String>()
        fun setTestDeviceIds(ids: List<String>?) = apply { testDeviceIds = ids ?: emptyList() }
        fun build() = RequestConfiguration(testDeviceIds)
    }
}

open class AdRequest internal constructor() {
    class Builder {
        fun build() = AdRequest()
    }

    companion object {
        const val ERROR_CODE_NO_FILL = 3
    }
}

open class AdError(val code: Int, val message: String)

class LoadAdError(code: Int, message: String) : AdError(code, message) {
    override fun toString() = "LoadAdError($code, $message)"
}

abstract class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
}

abstract class FullScreenContentCallback {
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
}

fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward(rewardItem: com.google.android.gms.ads.rewarded.RewardItem)
}

interface MediaContent

class VideoOptions private constructor(val startMuted: Boolean) {
    class Builder {
        private var startMuted = true
        fun setStartMuted(startMuted: Boolean) = apply { this.startMuted = startMuted }
        fun build() = VideoOptions(startMuted)
    }
}

/** Native ad loader: no ad is ever delivered to forNativeAd; each load reports no fill to the AdListener. */
class AdLoader private constructor(private val adListener: AdListener?) {
    /**
     * Unlike the SDK, this sends no request for up to maxNumberOfAds ads; it only posts a no-fill
     * error, or does nothing when no AdListener was set.
     */
    fun loadAds(adRequest: AdRequest, maxNumberOfAds: Int) {
        adListener?.let { onMain { it.onAdFailedToLoad(noFill()) } }
    }

    class Builder(context: Context, adUnitId: String) {
        private var adListener: AdListener? = null
        /**
         * The listener is dropped, so no native ad ever reaches it.
         */
        fun forNativeAd(listener: com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener) = this
        fun withAdListener(listener: AdListener) = apply { adListener = listener }
        fun withNativeAdOptions(options: com.google.android.gms.ads.nativead.NativeAdOptions) = this
        fun build() = AdLoader(adListener)
    }
}
