// Stand-in for Huawei Ads Kit rewarded ads (see com/huawei/hms/ads/HwAds.kt): loads report "no ad", show() does nothing.
package com.huawei.hms.ads.reward

import android.content.Context
import com.huawei.hms.ads.AdParam
import com.huawei.hms.ads.onMain

class RewardAd(context: Context, adId: String) {
    private var rewardAdListener: RewardAdListener? = null

    fun setRewardAdListener(listener: RewardAdListener?) {
        rewardAdListener = listener
    }

    fun loadAd(adParam: AdParam, listener: RewardAdLoadListener) =
        onMain { listener.onRewardAdFailedToLoad(AdParam.ErrorCode.NO_AD) }

    /**
     * Unlike Ads Kit, this shows nothing, and the RewardAdListener set above is never called.
     */
    fun show() {}
}

interface RewardAdListener {
    fun onRewarded(reward: Reward?)
    fun onRewardAdClosed()
    fun onRewardAdCompleted()
    fun onRewardAdFailedToLoad(errorCode: Int)
    fun onRewardAdLeftApp()
    fun onRewardAdOpened()
    fun onRewardAdLoaded()
    fun onRewardAdStarted()
}

abstract class RewardAdLoadListener {
    open fun onRewardedLoaded() {}
    open fun onRewardAdFailedToLoad(errorCode: Int) {}
}

interface Reward
