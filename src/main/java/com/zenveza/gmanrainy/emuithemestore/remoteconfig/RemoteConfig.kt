/*
 * Loads remote configuration from Firebase or from Huawei AppGallery Connect, chosen by
 * Config.SERVICE_PROVIDER. Bundled XML defaults are installed first. Every key is copied into a
 * string map as text, once before the network fetch and again after it. The callback runs after
 * the fetch finishes, whether it succeeds or fails. The typed getters read entries from such a map
 * and return null when a key is absent.
 */
package com.zenveza.gmanrainy.emuithemestore.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.huawei.agconnect.remoteconfig.AGConnectConfig
import com.zenveza.gmanrainy.emuithemestore.Config
import com.zenveza.gmanrainy.emuithemestore.R

import de.jupf.staticlog.Log

import java.util.concurrent.TimeUnit

import org.json.JSONArray
import org.json.JSONObject

class RemoteConfig {
    companion object {
        fun init(callback: () -> Unit) {
            Log.debug("init")
            // 0: Google services, 1: Huawei services
            when (Config.SERVICE_PROVIDER) {
                0 -> {
                    Log.debug("Google Services")
                    // Ten minutes converts to 600 seconds; fetches inside that window are served
                    // from the Firebase cache instead of the network.
                    val configSettings = FirebaseRemoteConfigSettings.Builder()
                            .setMinimumFetchIntervalInSeconds(TimeUnit.MINUTES.toSeconds(10))
                            .build()
                    val map = mutableMapOf<String, String>()
                    val mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
                    mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings)
                    mFirebaseRemoteConfig.setDefaultsAsync(R.xml.gms_remote_config_defaults)
                    // Fills the map from the values available before the network fetch, so it
                    // holds something even if the fetch never succeeds.
                    fetchAll(mFirebaseRemoteConfig, map)
                    val task = mFirebaseRemoteConfig.fetchAndActivate()
                    // Both listeners refill the map and call the callback, so the callback runs
                    // exactly once per outcome; after a failure the map keeps the defaults or
                    // previously activated values.
                    task.addOnSuccessListener {
                        Log.debug("load success")
                        fetchAll(mFirebaseRemoteConfig, map)
                        callback()
                    }.addOnFailureListener {
                        Log.debug("load failed")
                        fetchAll(mFirebaseRemoteConfig, map)
                        callback()
                    }
                }
                1 -> {
                    Log.debug("Huawei Services")
                    val map = mutableMapOf<String, String>()
                    val connect = AGConnectConfig.getInstance()
                    connect.applyDefault(R.xml.hms_remote_config_defaults)
                    // Applies the last fetched values at startup, so the merged view includes them
                    // before the new fetch returns.
                    connect.apply(connect.loadLastFetched())

                    fetchAllMerged(connect, map)

                    val task = connect.fetch()
                    task.addOnSuccessListener {
                        Log.debug("load success")
                        // Huawei fetch results are not visible in mergedAll until they are applied
                        // explicitly.
                        connect.apply(it)
                        fetchAllMerged(connect, map)
                        callback()
                    }.addOnFailureListener {
                        Log.debug("load failed")
                        fetchAllMerged(connect, map)
                        callback()
                    }
                }
                else -> callback()
            }
        }

        private fun fetchAll(config: FirebaseRemoteConfig, map: MutableMap<String, String>) {
            val keys = config.all
            for ((key, value) in keys) {
                // Every value is stored as text, and the getters below parse it back.
                map[key] = value.asString()
            }
        }

        private fun fetchAllMerged(config: AGConnectConfig, map: MutableMap<String, String>) {
            val keys = config.mergedAll
            for ((key, value) in keys) {
                // Each merged value is cast to String; a value of another type throws
                // ClassCastException.
                map[key] = value as String
            }
        }

        private fun getBoolean(map: Map<String, String>, key: String): Boolean? {
            if (map.containsKey(key)) {
                // toBoolean gives true only for "true" in any letter case, so "1" or "yes" yields
                // false.
                return map[key]!!.toBoolean()
            }
            return null
        }

        private fun getString(map: Map<String, String>, key: String): String? {
            if (map.containsKey(key)) {
                // A present key returns its stored text, which may be empty.
                return map[key]
            }
            return null
        }

        private fun getInt(map: Map<String, String>, key: String): Int? {
            if (map.containsKey(key)) {
                // toInt throws NumberFormatException for text such as "1.5" or "".
                return map[key]!!.toInt()
            }
            return null
        }

        /**
         * Malformed JSON text throws JSONException, as in getJSONArray.
         */
        private fun getJSONObject(map: Map<String, String>, key: String): JSONObject? {
            if (map.containsKey(key)) {
                return JSONObject(map[key] as String)
            }
            return null
        }

        /**
         * Parses the stored text as a JSON array, so "[1,2]" gives an array of length 2.
         */
        private fun getJSONArray(map: Map<String, String>, key: String): JSONArray? {
            if (map.containsKey(key)) {
                return JSONArray(map[key] as String)
            }
            return null
        }
    }
}
