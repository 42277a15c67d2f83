/*
 * Rewarded ad providers only need setup from a context and an AdConfig.
 */
package com.zenveza.gmanrainy.adversting.providers

import android.content.Context
import com.zenveza.gmanrainy.adversting.AdConfig

abstract class IRewardedAdProvider {

    abstract fun initialize(context: Context, adConfig: AdConfig)
}
