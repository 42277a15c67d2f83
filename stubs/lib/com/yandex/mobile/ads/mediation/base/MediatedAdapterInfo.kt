// Stand-in for the Yandex Mobile Ads mediation adapter info (the adapter helpers beside it are in src/main/java).
package com.yandex.mobile.ads.mediation.base

class MediatedAdapterInfo private constructor(
    val adapterVersion: String?,
    val networkName: String?,
    val networkSdkVersion: String?,
) {
    class Builder {
        private var adapterVersion: String? = null
        private var networkName: String? = null
        private var networkSdkVersion: String? = null
        fun setAdapterVersion(version: String) = apply { adapterVersion = version }
        fun setNetworkName(name: String) = apply { networkName = name }
        fun setNetworkSdkVersion(version: String) = apply { networkSdkVersion = version }
        fun build() = MediatedAdapterInfo(adapterVersion, networkName, networkSdkVersion)
    }
}
