/*
 * Loads Facebook native ads into the pool kept by INativeAd. init loads only when showAdBlock is
 * set. Each loadAd call creates a new NativeAd whose listener adds that same object to the pool
 * once it has loaded, and logs the message and code on error. Media, click and impression events
 * are ignored.
 */
package com.zenveza.gmanrainy.adversting.ads.nativead

import android.content.Context
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdListener
import de.jupf.staticlog.Log

class FacebookNativeAd(
    private val context: Context,
    private val showAdBlock: Boolean,
    private val adId: String
) : INativeAd<NativeAd>() {

    override fun init() {
        if (showAdBlock) {
            loadAd()
        }
    }

    override fun loadAd() {
        val nativeAd = NativeAd(context, adId).apply {
            loadAd(
                this.buildLoadAdConfig()
                .withAdListener(object : NativeAdListener {
                    override fun onMediaDownloaded(ad: Ad) {

                    }

                    override fun onError(ad: Ad, adError: AdError) {
                        Log.error("onError = ${adError.errorMessage}, errorCode = ${adError.errorCode}")
                    }

                    override fun onAdLoaded(ad: Ad) {
                        // this@apply is the NativeAd built above, not the callback's ad argument.
                        addNativeAd(this@apply)
                    }

                    override fun onAdClicked(ad: Ad) {

                    }

                    override fun onLoggingImpression(ad: Ad) {

                    }

                }).build()
            )
        }
    }
}
