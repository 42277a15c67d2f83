/*
 * Internal list of ad formats, each paired with a lowercase type string.
 */
package com.zenveza.gmanrainy.adversting

internal enum class AdTypes(val type: String){
    INTERSTITIAL("interstitial"),
    NATIVE("native"),
    REWARDED("rewarded")
}
