/*
 * Throttles interstitials by call count and elapsed time. needShow increments the counter on every
 * call. It returns true only when the count exceeds the configured quantity, the timeout has
 * elapsed and an ad is loaded, and in that case it resets the counter and records the show time.
 */
package com.zenveza.gmanrainy.adversting.ads.interstitialad.scheduler

import com.zenveza.gmanrainy.adversting.AdConfig

class InterstitialAdScheduler(private val adConfig: AdConfig) : BaseInterstitialAdScheduler() {

    private var lastShowTime: Long = 0L
    private var quantityCalls: Int = 0


    override fun needShow(isLoaded: Boolean): Boolean {
        if (++quantityCalls > adConfig.quantityCallsBeforeShow
            && lastShowTime + adConfig.showingTimeout < getCurrentTime()
            && isLoaded
        ) {
            quantityCalls = 0
            lastShowTime = getCurrentTime()
            return true
        }
        return false
    }

    // Starts loading a bit ahead of the moment the next ad may be shown
    override fun needPreload(isLoaded: Boolean): Boolean {
        // Reads the counter without changing it; with a 60000 ms timeout, the lead is 60000 / 10 =
        // 6000 ms.
        return !isLoaded &&
                quantityCalls + 1 >= adConfig.quantityCallsBeforeShow
                && lastShowTime + adConfig.showingTimeout < getCurrentTime() + (adConfig.showingTimeout / 10)

    }

    private fun getCurrentTime(): Long = System.currentTimeMillis()

}
