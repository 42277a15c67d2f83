/*
 * Loads Google native ads into the INativeAd pool, like GoogleNativeAd, but builds its options in
 * helper methods and logs less. init loads only when showAdBlock is set. loadAd registers
 * forNativeAd to add every delivered ad to the pool and attaches a listener that only logs. It
 * passes options from getNativeAdOptions, then requests three ads at once.
 */
package com.zenveza.gmanrainy.adversting.ads.nativead

import android.content.Context
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import de.jupf.staticlog.Log

class GoogleNativeAd2(
    private val context: Context,
    private val showAdBlock: Boolean,
    private val adId: String
) : INativeAd<NativeAd>() {
    override fun init() {
        if (showAdBlock) loadAd()
    }

    override fun loadAd() {
        val builder = AdLoader.Builder(context, adId)
        builder.forNativeAd { nativeAd ->
            addNativeAd(nativeAd)
        }
        builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                Log.error("onAdFailedToLoad = ${loadAdError.message}, errorCode = ${loadAdError.code}")
                super.onAdFailedToLoad(loadAdError)
            }

            override fun onAdLoaded() {
                Log.debug("onAdLoaded")
                super.onAdLoaded()
            }

        })
        // getNativeAdOptions builds fresh options on every load: muted video via getVideoOptions
        // and media aspect ratio 2.
        builder.withNativeAdOptions(getNativeAdOptions())
        val adLoader = builder.build()
        adLoader.loadAds(AdRequest.Builder().build(),3)
    }

    private fun getVideoOptions() = VideoOptions.Builder()
        .setStartMuted(true)
        .build()

    private fun getNativeAdOptions() = NativeAdOptions.Builder()
            .setVideoOptions(getVideoOptions())
            .setMediaAspectRatio(2)
            .build()
}
