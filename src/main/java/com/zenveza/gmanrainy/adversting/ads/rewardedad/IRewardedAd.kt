/*
 * Common contract for rewarded ads, where one call loads and shows the ad and reports progress,
 * reward, failure and closing through callbacks.
 */
package com.zenveza.gmanrainy.adversting.ads.rewardedad

import android.content.Context

abstract class IRewardedAd(adId: String) {
    abstract fun showRewardedAd(
        context: Context,
        onStartLoading: () -> Unit,
        onEndLoading: () -> Unit,
        onEarned: () -> Unit,
        onFailed: () -> Unit,
        onClosed: (earned: Boolean) -> Unit
    )
}
