/*
 * Loads a Google Mobile Ads rewarded ad with an Ad Manager request and shows it as soon as it
 * loads. onStartLoading and onEndLoading mark the start and end of loading. The reward callback
 * sets the local earned flag, and dismissal reports that flag through onClosed.
 */
package com.zenveza.gmanrainy.adversting.ads.rewardedad

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

class GoogleRewardedAd(private val adId: String) : IRewardedAd(adId) {
    override fun showRewardedAd(
        context: Context,
        onStartLoading: () -> Unit,
        onEndLoading: () -> Unit,
        onEarned: () -> Unit,
        onFailed: () -> Unit,
        onClosed: (earned: Boolean) -> Unit
    ) {
        // Stays false unless the reward listener fires before the ad is dismissed.
        var earned = false
        onStartLoading()
        RewardedAd.load(context, adId,
            AdManagerAdRequest.Builder().build(), object : RewardedAdLoadCallback() {
                override fun onAdLoaded(rewardedAd: RewardedAd) {
                    super.onAdLoaded(rewardedAd)
                    onEndLoading()
                    try {
                        // The full-screen callback is attached before show so that dismissal and
                        // show failures are reported.
                        rewardedAd.fullScreenContentCallback = object : FullScreenContentCallback() {
                            override fun onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent()
                                onClosed(earned)

                            }

                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                super.onAdFailedToShowFullScreenContent(adError)
                                onFailed()
                            }
                        }
                        // Showing needs an Activity, and if context is not one the cast throws and
                        // the catch reports onFailed. The trailing lambda is the reward-earned
                        // listener.
                        rewardedAd.show(context as Activity) {
                            earned = true
                            onEarned()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        onFailed()
                    }
                }

                // On a load failure onEndLoading runs before onFailed, the same order as on the
                // success path.
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    onEndLoading()
                    onFailed()
                }
            }
        )
    }


}
