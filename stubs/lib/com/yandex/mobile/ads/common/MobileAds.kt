// Stand-in for Yandex Mobile Ads (com.yandex.mobile.ads), not served by the registry. Ads never load: every load
// reports "no fill" to the caller's listener on the main thread; initialisation completes.
package com.yandex.mobile.ads.common

import android.content.Context
import android.os.Handler
import android.os.Looper

object MobileAds {
    @JvmStatic
    fun initialize(context: Context, listener: InitializationListener) = onMain { listener.onInitializationCompleted() }
}

fun interface InitializationListener {
    fun onInitializationCompleted()
}

internal fun onMain(block: () -> Unit) {
    Handler(Looper.getMainLooper()).post(block)
}

internal fun noFill() = AdRequestError(AdRequestError.NO_FILL, "No fill: no ad server here")

class AdRequestConfiguration private constructor(val adUnitId: String) {
    class Builder(private val adUnitId: String) {
        fun build() = AdRequestConfiguration(adUnitId)
    }
}

class AdRequestError(val code: Int, val description: String) {
    companion object {
        const val NO_FILL = 4
    }
}

class AdError(val description: String)

interface ImpressionData
