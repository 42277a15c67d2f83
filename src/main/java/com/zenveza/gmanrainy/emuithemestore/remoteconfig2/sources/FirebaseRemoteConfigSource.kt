/*
 * Adapts Firebase Remote Config into a konfigure ConfigSource, returning all its values as a
 * key-to-string map.
 */
package com.zenveza.gmanrainy.emuithemestore.remoteconfig2.sources

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import nz.co.trademe.konfigure.api.ConfigSource

class FirebaseRemoteConfigSource(
    private val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
) : ConfigSource {
    override fun getAll(): Map<String, String> {
        // Keys are kept, and only each value object is converted.
        return remoteConfig.all.mapValues {
            it.value.asString()
        }
    }

}
