/*
 * Loads a Yandex Mobile Ads rewarded ad with RewardedAdLoader and shows it from the load callback.
 * Once it loads, an event listener is attached to the returned ad to track reward, dismissal and
 * show failure. The local earned flag links the reward event to the value passed to onClosed.
 */
package com.zenveza.gmanrainy.adversting.ads.rewardedad

import android.app.Activity
import android.content.Context
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.rewarded.Reward
import com.yandex.mobile.ads.rewarded.RewardedAd
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener
import com.yandex.mobile.ads.rewarded.RewardedAdLoadListener
import com.yandex.mobile.ads.rewarded.RewardedAdLoader
import de.jupf.staticlog.Log

class YandexRewardedAd(private val adId: String) : IRewardedAd(adId) {
    override fun showRewardedAd(
        context: Context,
        onStartLoading: () -> Unit,
        onEndLoading: () -> Unit,
        onEarned: () -> Unit,
        onFailed: () -> Unit,
        onClosed: (earned: Boolean) -> Unit
    ) {
        var earned = false
        val adRequestConfiguration = AdRequestConfiguration.Builder(adId).build()
        // Despite its name this value is the loader, and the loaded ad arrives as the onAdLoaded
        // parameter that shadows it.
        val rewardedAd = RewardedAdLoader(context)
        rewardedAd.setAdLoadListener(object : RewardedAdLoadListener {
            override fun onAdLoaded(rewardedAd: RewardedAd) {
                onEndLoading()

                rewardedAd.setAdEventListener(object : RewardedAdEventListener {
                    override fun onAdClicked() {
                    }

                    override fun onAdDismissed() {
                        onClosed(earned)
                    }

                    override fun onRewarded(reward: Reward) {
                        earned = true
                        onEarned()
                    }

                    // A show failure only reports onFailed, because onEndLoading already ran when
                    // the ad loaded.
                    override fun onAdFailedToShow(error: AdError) {
                        Log.error("Error, description: ${error.description}")
                        onFailed()
                    }

                    override fun onAdImpression(impressionData: ImpressionData?) {
                    }

                    override fun onAdShown() {
                    }
                })

                // Showing needs an Activity, and the cast throws if context is anything else.
                rewardedAd.show(context as Activity)
            }

            // A load failure is logged with its code, ends the loading state and reports failure,
            // and onClosed is not called.
            override fun onAdFailedToLoad(error: AdRequestError) {
                Log.error("Error, code: ${error.code}, ${error.description}")
                onEndLoading()
                onFailed()
            }
        })

        rewardedAd.loadAd(adRequestConfiguration)
        onStartLoading()
    }
}
