// Stand-in for Huawei Ads Kit (com.huawei.hms.ads), not served by the registry. Ads never load: loads report
// failure to the caller's listener on the main thread, show() does nothing; initialisation completes.
package com.huawei.hms.ads

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

object HwAds {
    private var initialized = false

    @JvmStatic
    fun init(context: Context) {
        initialized = true
    }
}

internal fun onMain(block: () -> Unit) {
    Handler(Looper.getMainLooper()).post(block)
}

class AdParam private constructor() {
    class Builder {
        fun build() = AdParam()
    }

    object ErrorCode {
        const val NO_AD = 3
    }
}

class VideoConfiguration private constructor(val isStartMuted: Boolean) {
    class Builder {
        private var startMuted = true
        fun setStartMuted(startMuted: Boolean) = apply { this.startMuted = startMuted }
        fun build() = VideoConfiguration(startMuted)
    }
}

abstract class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailed(errorCode: Int) {}
    open fun onAdClosed() {}
}

class InterstitialAd(context: Context) {
    var adId: String? = null
    var adListener: AdListener? = null
    val isLoaded get() = false

    fun loadAd(adParam: AdParam) {
        adListener?.let { onMain { it.onAdFailed(AdParam.ErrorCode.NO_AD) } }
    }

    fun show(activity: Activity) {}
}
