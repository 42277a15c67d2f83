/*
 * Loads Google native ads into the INativeAd pool, and init loads only when showAdBlock is set.
 * loadAd sets up an AdLoader with three parts: a forNativeAd callback that adds each delivered ad
 * to the pool, a listener that only logs success and failure, and options with muted video and a
 * fixed media aspect ratio. It then requests three ads in one call.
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

class GoogleNativeAd(
    private val context: Context,
    private val showAdBlock: Boolean,
    private val adId: String
) : INativeAd<NativeAd>() {
    override fun init() {
        Log.debug("Init")
        if (showAdBlock) loadAd()
    }

    override fun loadAd() {
        Log.debug("adId = $adId")
        val builder = AdLoader.Builder(context, adId)
        // Runs once per delivered ad, so one request can add up to three entries to the pool.
        builder.forNativeAd { nativeAd ->
            addNativeAd(nativeAd)
        }

        val videoOptions = VideoOptions.Builder()
            .setStartMuted(true)
            .build()
        // This listener only logs; ads reach the pool solely through the forNativeAd callback
        // above.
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


        builder.withNativeAdOptions(
            NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .setMediaAspectRatio(2)
                .build()
        )

        val adLoader = builder.build()
        adLoader.loadAds(AdRequest.Builder().build(),3)
    }
}
