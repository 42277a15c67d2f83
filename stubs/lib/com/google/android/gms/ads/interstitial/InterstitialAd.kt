// Stand-in for Google Mobile Ads interstitials (see com/google/android/gms/ads/MobileAds.kt): load reports no fill.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.noFill
import com.google.android.gms.ads.onMain

abstract class InterstitialAd {
    abstract fun show(activity: Activity)

    companion object {
        // Unlike the SDK, this sends no request; the callback always gets a no-fill error on the
        // main thread.
        @JvmStatic
        fun load(context: Context, adUnitId: String, adRequest: AdRequest, callback: InterstitialAdLoadCallback) =
            onMain { callback.onAdFailedToLoad(noFill()) }
    }
}

abstract class InterstitialAdLoadCallback {
    open fun onAdLoaded(interstitialAd: InterstitialAd) {}
    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
}
