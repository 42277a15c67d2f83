/*
 * Loads a Facebook Audience Network rewarded video and shows it as soon as it has loaded,
 * reporting progress through the caller's callbacks. The local earned flag is set when the video
 * completes and is passed to onClosed, so the caller learns on close whether the reward was
 * granted.
 */
package com.zenveza.gmanrainy.adversting.ads.rewardedad

import android.content.Context
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.RewardedVideoAd
import com.facebook.ads.RewardedVideoAdListener

class FacebookRewardedAd(private val adId: String) : IRewardedAd(adId) {
    override fun showRewardedAd(
        context: Context,
        onStartLoading: () -> Unit,
        onEndLoading: () -> Unit,
        onEarned: () -> Unit,
        onFailed: () -> Unit,
        onClosed: (earned: Boolean) -> Unit
    ) {

        // The listener captures this flag, and it stays false if the viewer closes the video
        // before it completes.
        var earned = false
        onStartLoading()
        val rewardedVideoAd = RewardedVideoAd(context, adId)
        rewardedVideoAd.loadAd(
            rewardedVideoAd.buildLoadAdConfig()
                .withAdListener(object : RewardedVideoAdListener {
                    // A load error ends the loading state and reports failure, and onClosed is not
                    // called on this path.
                    override fun onError(ad: Ad?, error: AdError?) {
                        onEndLoading()
                        onFailed()
                    }

                    override fun onAdLoaded(ad: Ad?) {
                        onEndLoading()
                        rewardedVideoAd.show()
                    }

                    override fun onAdClicked(ad: Ad?) {}

                    override fun onLoggingImpression(ad: Ad?) {}

                    override fun onRewardedVideoCompleted() {
                        earned = true
                        onEarned()
                    }

                    override fun onRewardedVideoClosed() {
                        onClosed(earned)
                    }
                })
                .build()
        )
    }
}
