/*
 * Contract for loading, preloading, showing and checking readiness of interstitial ads.
 */
package com.zenveza.gmanrainy.adversting.ads.interstitialad

import android.app.Activity

interface IInterstitialAd {
    fun loadAd(onLoaded: (() -> Unit)? = null)
    fun preloadAd()
    fun show(activity: Activity)
    fun isLoaded(): Boolean
}
