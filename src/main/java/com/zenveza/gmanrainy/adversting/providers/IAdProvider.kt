/*
 * Base contract for ad providers: configured once from an AdConfig, then switched on or off.
 */
package com.zenveza.gmanrainy.adversting.providers

import android.content.Context
import com.zenveza.gmanrainy.adversting.AdConfig

abstract class IAdProvider {
    abstract fun disable()
    abstract fun enable()
    abstract fun initialize(context: Context, adConfig: AdConfig, enableAds: Boolean = true)
}
