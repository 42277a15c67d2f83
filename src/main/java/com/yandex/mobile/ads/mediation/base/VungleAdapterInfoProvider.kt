/*
 * Describes the Vungle adapter: a fixed adapter version and network name, plus an SDK version
 * parsed from the Vungle API client's header user-agent string.
 */
package com.yandex.mobile.ads.mediation.base

import com.vungle.warren.VungleApiClient

internal class VungleAdapterInfoProvider {

    private val versionProvider = VungleVersionProvider()

    fun buildAdapterInfo(): MediatedAdapterInfo {
        return MediatedAdapterInfo.Builder()
            .setAdapterVersion("6.10.3.0")
            .setNetworkName("vungle")
            .run {
                // The SDK version is the part after "/" in the first ";"-separated segment of the header UA
                val version = try {
                    // For a header "Name/1.2.3;extra" this yields "1.2.3". Any Throwable from the
                    // SDK call, a missing part or a blank result ends in the literal text "null".
                    VungleApiClient.getHeaderUa()
                        .split(";")
                        .firstOrNull()
                        ?.split("/")
                        ?.getOrNull(1)
                } catch (e: Throwable) {
                    null
                }.takeIf { !it.isNullOrBlank() }
                    ?: "null"
                setNetworkSdkVersion(version)
            }
            .build()
    }
}
