/*
 * Reports AdColony adapter metadata: a fixed adapter version and network name, plus the SDK
 * version the AdColony library reports.
 */
package com.yandex.mobile.ads.mediation.base

import com.adcolony.sdk.AdColony

internal class AdColonyAdapterInfoProvider {

    fun buildAdapterInfo(): MediatedAdapterInfo {
        return MediatedAdapterInfo.Builder()
            .setAdapterVersion("4.6.5.0")
            .setNetworkName("adcolony")
            .setNetworkSdkVersion(AdColony.getSDKVersion())
            .build()
    }
}
