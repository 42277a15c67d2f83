/*
 * Loads a Huawei Ads rewarded ad and shows it once it has loaded. Two listeners split the work.
 * The RewardAdLoadListener passed to loadAd handles the load result and triggers show. The
 * RewardAdListener set beforehand tracks the reward, the opening and the closing, and the earned
 * flag carries the reward into onClosed.
 */
package com.zenveza.gmanrainy.adversting.ads.rewardedad

import android.content.Context
import com.huawei.hms.ads.AdParam
import com.huawei.hms.ads.reward.Reward
import com.huawei.hms.ads.reward.RewardAd
import com.huawei.hms.ads.reward.RewardAdListener
import com.huawei.hms.ads.reward.RewardAdLoadListener

class HuaweiRewardedAd(private val adId: String) : IRewardedAd(adId) {

    override fun showRewardedAd(
        context: Context,
        onStartLoading: () -> Unit,
        onEndLoading: () -> Unit,
        onEarned: () -> Unit,
        onFailed: () -> Unit,
        onClosed: (earned: Boolean) -> Unit
    ) {


        var earned = false
        // The event listener is registered before loadAd so that events from the shown ad reach
        // it.
        val rewardedAd = RewardAd(context, adId)
        rewardedAd.setRewardAdListener(object : RewardAdListener {
            override fun onRewarded(reward: Reward?) {
                earned = true
                onEarned()
            }

            override fun onRewardAdClosed() {
                onClosed(earned)
            }

            override fun onRewardAdCompleted() {}

            override fun onRewardAdFailedToLoad(code: Int) {
                onFailed()
            }

            override fun onRewardAdLeftApp() {}

            // The loading state ends when the ad opens rather than when it loads, so it covers the
            // time until the ad is displayed.
            override fun onRewardAdOpened() {
                onEndLoading()

            }

            override fun onRewardAdLoaded() {}

            override fun onRewardAdStarted() {
            }
        })
        onStartLoading()
        rewardedAd.loadAd(AdParam.Builder().build(), object : RewardAdLoadListener() {
            // This path ends the loading state and reports failure, while the event listener's own
            // onRewardAdFailedToLoad calls only onFailed.
            override fun onRewardAdFailedToLoad(code: Int) {
                super.onRewardAdFailedToLoad(code)
                onEndLoading()
                onFailed()
            }

            override fun onRewardedLoaded() {
                super.onRewardedLoaded()
                rewardedAd.show()

            }
        })
    }
}
