/*
 * Adapts Huawei AppGallery Connect remote config into a konfigure ConfigSource that returns its
 * merged values.
 */
package com.zenveza.gmanrainy.emuithemestore.remoteconfig2.sources

import com.huawei.agconnect.remoteconfig.AGConnectConfig
import nz.co.trademe.konfigure.api.ConfigSource

class HuaweiRemoteConfigSource(
    private val remoteConfig: AGConnectConfig = AGConnectConfig.getInstance()
) : ConfigSource {
    override fun getAll(): Map<String, String> {
        // Values are cast rather than converted, so a value that is not a String throws.
        return remoteConfig.mergedAll
            .mapValues { it.value as String }
    }

}
