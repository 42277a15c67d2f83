package com.zenveza.gmanrainy.adversting

import java.util.concurrent.TimeUnit

/**
 * @param adService Ad service provider
 * @param adUnitId Ad UnitID/PlacementId. Use id that corresponds to your ad provider.
 * @param quantityCallsBeforeShow Number of calls before an ad is shown.
 * @param testDevicesIds Ids of devices that receive test ads.
 */
data class AdConfig(
    val adService: AdService,
    val adUnitId: String,
    val showingTimeout: Long = TimeUnit.SECONDS.toMillis(20),
    val quantityCallsBeforeShow: Int = 3,
    val testDevicesIds: List<String> = listOf()
) {
    // Test device ids are left out of the string form
    override fun toString(): String {
        // adService is printed under the key adProvider, using its enum name rather than its
        // codename; showingTimeout is in milliseconds, 20000 by default.
        return "AdConfig(adProvider=$adService, adUnitId=$adUnitId, showingTimeout=$showingTimeout, quantityCallsBeforeShow=$quantityCallsBeforeShow)"
    }
}
